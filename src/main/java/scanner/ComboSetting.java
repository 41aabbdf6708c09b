/*
 * Keeps a setting's possible values in a ValueList and picks one as the selected value. That is
 * the list's first entry, except for the volatility display setting, where the current volatility
 * type chooses between two entries.
 */
package scanner;

import jclient.TradingClient;

import jfix.VolType;

import jutils.Log;

import jxmlable.DontObfuscate;

/**
 * A setting whose value is chosen from a list of values.
 */
public class ComboSetting extends Setting implements Cloneable, DontObfuscate {

    private ValueList m_valueList;

    private static final String LABEL = "Display volatility as";

    public ComboSetting() {
    }

    public ValueList getValueList() {
        return m_valueList;
    }

    /**
     * The value is converted with this setting's code before it is appended to list; a null value
     * adds nothing.
     */
    public void addDisplayedValue(SettingValueList list, Value value) {
        if (value == null)
            return;

        SettingValue sValue = value.toSettingValue(getSettingCode());
        list.add(sValue);
    }

    public Value getSelectedValue() {
        if (m_valueList == null || m_valueList.isEmpty())
            return null;
        // Example: for "Display volatility as" with exactly two values, VolType.ALTERNATE selects
        // index 1 and any other type selects index 0; every other setting or list size uses index
        // 0.
        int firstElementIndex = 0;
        // the volatility display setting picks its entry from the current volatility type
        if (Log.isEqual(LABEL, getDisplayName()) && m_valueList.size() == 2)
            firstElementIndex = Log.isEqual(TradingClient.getInstance().getSettings()
                    .getVolatilitySettings().getVolType(), VolType.ALTERNATE) ? 1 : 0;
        Value value = m_valueList.get(firstElementIndex);

        return value;
    }

    public Object clone() {

        ComboSetting clone = (ComboSetting) super.clone();
        // super.clone copies the list reference, so it is replaced by ValueList.clone; a null list
        // stays null.
        clone.m_valueList = m_valueList == null ? null : (ValueList) m_valueList.clone();
        return clone;
    }
}
