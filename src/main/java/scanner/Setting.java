/*
 * Holds a setting's code and display name. clone gives a shallow copy, or logs and returns null if
 * cloning fails.
 */
package scanner;

import jutils.ValueUtils;

import jxmlable.DontObfuscate;

public class Setting implements Cloneable, DontObfuscate
{
    private static final long serialVersionUID = 1L;

    private String m_settingCode;
    private String m_displayName;
    
    public String getSettingCode()
    {
        return m_settingCode;
    }

    public String getDisplayName()
    {
        return m_displayName;
    }

    /**
     * The copy shares both string fields with the original.
     */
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
