/*
 * Reads and writes the scan's single combo setting by joining two views from a ScanSettingsSource:
 * the parameter response lists the available settings and scan types, while the scan config holds
 * the current scan type and its chosen values. isSettingAvailable gates getSettingValue and
 * setSettingValue, getComboSetting supplies the setting, and storeValue writes a choice back into
 * the config. With ScannerListItem.strictChecks off, each missing or empty step yields null or
 * false; with it on, those steps are taken as present, which makes their presence a precondition.
 */
package scanner;

public class ScanSettingsAccessor {

    private final ScanSettingsSource scanSource;

    private ScanSettingsSource getScanSource() {
        return this.scanSource;
    }

    public ScanParameterResponse getParameterResponse() {
        return this.getScanSource().getParameterResponse();
    }

    public ScanConfig getTypeResponse() {
        return this.getScanSource().getScanConfig();
    }

    public ScanSettingsAccessor(final ScanSettingsSource aScanSource) {
        this.scanSource = aScanSource;
    }

    /**
     * Only the first entry of the parameter response's setting list is used, and only if it is a
     * ComboSetting; any other type gives null when strictChecks is off.
     */
    public ComboSetting getComboSetting() {
        final boolean strict = ScannerListItem.strictChecks;

        if (!strict) {
            if (this.getParameterResponse() == null) {
                return null;
            }
        }

        SettingList lSettings = this.getParameterResponse().getSettingList();

        if (!strict) {
            if (lSettings == null) {
                return null;
            }
            lSettings = this.getParameterResponse().getSettingList();
        }

        if (!strict) {
            if (lSettings.isEmpty()) {
                return null;
            }
        }

        Setting lSetting = lSettings.get(0);

        if (!strict) {
            if (!(lSetting instanceof ComboSetting)) {
                return null;
            }
        }
        return (ComboSetting) lSetting;
    }

    /**
     * Writes back the combo's currently selected value; nothing happens when no combo setting is
     * found.
     */
    public void applySetting() {
        ComboSetting lSettings = this.getComboSetting();
        if (lSettings != null) {
            storeValue(lSettings, lSettings.getSelectedValue());
        }
    }

    public boolean isSettingAvailable() {
        final boolean strict = ScannerListItem.strictChecks;

        // A scan type without a code is never available, whatever strictChecks holds.
        ScanType lType = this.getTypeResponse().getScanType();

        if (!strict) {
            if (lType == null) {
                return false;
            }
        }

        if (lType.getScanCode() == null) {
            return false;
        }

        ScanParameterResponse lParamResponse = this.getParameterResponse();

        if (!strict) {
            if (lParamResponse == null) {
                return false;
            }
        }

        ScanTypeList lScanTypeList = this.getParameterResponse().getScanTypeList();
        if (!strict) {
            if (lScanTypeList == null) {
                return false;
            }
            lScanTypeList = this.getParameterResponse().getScanTypeList();
        }

        // The config's scan type is matched by code against the parameter response's type list;
        // the setting counts as available only when that matching type lists at least one setting.
        ScanType lTypeByCode = lScanTypeList.findByCode(lType.getScanCode());

        if (!strict) {
            if (lTypeByCode == null) {
                return false;
            }
        }

        boolean isAvailable = !lTypeByCode.getSettings().isEmpty();

        return isAvailable;
    }

    public Value getSettingValue() {
        final boolean strict = ScannerListItem.strictChecks;

        if (!strict) {
            if (!this.isSettingAvailable()) {
                return null;
            }
        }

        ComboSetting lSettings = this.getComboSetting();

        if (lSettings != null) {
            return this.findValue(lSettings);
        }
        return null;
    }

    /**
     * Takes the key stored in the config's first setting value and looks it up in the combo's own
     * value list, so the result is the Value object the combo offers for that key.
     */
    private Value findValue(final ComboSetting aSetting) {
        final boolean strict = ScannerListItem.strictChecks;

        SettingValueList lSettingList = this.getTypeResponse().getSettings();

        if (!strict) {
            if (lSettingList == null) {
                return null;
            }
        }

        if (!strict) {
            if (lSettingList.isEmpty()) {
                return null;
            }
        }

        SettingValue lValueString = lSettingList.get(0);

        if (!strict) {
            if (lValueString == null) {
                return null;
            }
        }

        return aSetting.getValueList().findByKey(lValueString.getValue());
    }

    public void setSettingValue(Value aValue) {
        final boolean strict = ScannerListItem.strictChecks;

        if (!strict) {
            if (!this.isSettingAvailable()) {
                return;
            }
        }

        this.storeValue(this.getComboSetting(), aValue);
    }

    /**
     * Replaces the config's whole setting list with a fresh one holding only the displayed form of
     * aValue; a null setting leaves the config unchanged.
     */
    private void storeValue(final ComboSetting aSetting, final Value aValue) {
        if (aSetting != null) {
            SettingValueList lSettingList = new SettingValueList();
            aSetting.addDisplayedValue(lSettingList, aValue);
            this.getTypeResponse().setSettings(lSettingList);
        }
    }

}
