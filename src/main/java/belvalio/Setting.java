/*
 * Binds one entry in one section of an IniFile to a default value and forwards reads and writes to
 * that IniFile. Integer and boolean entries share one int default, and all writes go through
 * setString.
 */
package belvalio;

public class Setting {
    private IniFile m_iniFile =	null;
    private String  m_sectionName =	null;
    private String  m_entry = null;
    /**
     * Only the default matching the constructor used is filled in, so the other keeps null or 0.
     */
    private String	m_defStrVal;
    private int		m_defIntVal;

    public Setting(IniFile iniFile, String sectionName, String entry, String defVal) {
        m_defStrVal = defVal;
        m_sectionName = sectionName;
        m_iniFile = iniFile;
        m_entry = entry;
    }

    public Setting(IniFile iniFile, String sectionName, String entry, int defVal) {
        m_defIntVal = defVal;
        m_sectionName = sectionName;
        m_iniFile = iniFile;
        m_entry = entry;
    }

    public Setting(IniFile iniFile, String sectionName, String entry, boolean defVal) {
        // The boolean default is kept as 1 or 0 so that getBoolean can compare it with 1.
        m_defIntVal = defVal ? 1 : 0;
        m_sectionName = sectionName;
        m_iniFile = iniFile;
        m_entry = entry;
    }

    public String getString() {
    	return m_iniFile.getString(m_sectionName, m_entry, m_defStrVal);
    }

    public int getInt() {
    	return m_iniFile.getInt(m_sectionName, m_entry, m_defIntVal);
    }

    public boolean getBoolean() {
    	// The default counts as true only when it is exactly 1, so an int default of 2 gives
    	// false.
    	return m_iniFile.getBoolean(m_sectionName, m_entry, (m_defIntVal == 1));
    }

    public void setString(String str) {
    	m_iniFile.setString(m_sectionName, m_entry, str);
    }

    public void setInt(int value) {
        m_iniFile.setString(m_sectionName, m_entry, String.valueOf(value));
    }

    public void setBoolean(boolean value) {
        int intValue	= value ? 1 : 0;
        if( BaseSettings.runMode == 0) {
            intValue = intValue != 0 ? 1 : 0;
        }
        // Stores true as "1" and false as "0" through setInt's decimal text.
        setInt( intValue);
    }

    /**
     * Returns the entry name used as the key in the ini file.
     */
    public String getEntry() {
        return m_entry;
    }

}
