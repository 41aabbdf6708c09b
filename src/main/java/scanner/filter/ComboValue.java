/*
 * Holds one combo entry: the stored code, the text shown, and whether it is the list's default.
 */
package scanner.filter;

import jutils.Log;

import jxmlable.DontObfuscate;

/**
 * One selectable value of a combo field.
 */
public class ComboValue implements DontObfuscate {
    private String m_code;
    private String m_displayName;
    private boolean m_default;


    public boolean isDefault() {
        return m_default;
    }


    public String getCode() {
        return m_code;
    }


    public String getDisplayName() {
        return m_displayName;
    }


    /**
     * The no-argument form creates an entry with no code or display name.
     */
    ComboValue() {
    }


    public ComboValue(String code, String display, boolean _default) {
        m_code = code;
        m_displayName = display;
        m_default = _default;
    }


    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof ComboValue)) {
                return false;
            } else {
                ComboValue f = (ComboValue)o;
                // The default flag takes part in equality, so two entries with the same code and
                // text can still differ.
                return Log.areEqual(m_code, f.m_code) && Log.areEqual(m_displayName, f.m_displayName) && m_default == f.m_default;
            }
        } else {
            return true;
        }
    }


    @Override
    public String toString() {
        // The display name is what a JComboBox's default renderer shows.
        return m_displayName;
    }

}
