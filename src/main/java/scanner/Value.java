/*
 * One choice for a setting: a display name that toString returns, and a code that becomes the
 * value of a SettingValue.
 */
package scanner;

import jutils.ValueUtils;

import jxmlable.DontObfuscate;

public class Value implements DontObfuscate, Cloneable
{
    private String m_valueCode;
    private String m_displayName;
    
    public Value()
    {
    }
    
    /**
     * The display name comes first and the code second.
     */
    public Value( String displayName, String valuecode)
    {
        m_displayName = displayName;
        m_valueCode = valuecode;
    }
    
    public String getValueCode()
    {
        return m_valueCode;
    }

    public String getDisplayName()
    {
        return m_displayName;
    }
    
    public SettingValue toSettingValue( String settingCode)
    {
        // Makes a new SettingValue on each call, using the caller's setting code and this value's
        // code.
        return new SettingValue( settingCode, getValueCode());
    }

    @Override
    public String toString()
    {
        return getDisplayName();
    }

    @Override
    public Object clone()
    {
        try
        {
            return super.clone();
        }
        catch ( CloneNotSupportedException e )
        {
            ValueUtils.logError( e.getMessage());
            return null;
        }
    }
}
