/*
 * Pairs a setting code with a chosen value. Equality and hashing both use the two fields and allow
 * nulls, so instances can serve as set members or map keys.
 */
package scanner;

import java.io.Serializable;
import java.util.Objects;

import jutils.ValueUtils;

import jxmlable.DontObfuscate;

public class SettingValue implements Cloneable, DontObfuscate, Serializable
{
    private String m_settingCode;
    private String m_value;
    
    public String getSettingCode()
    {
        return m_settingCode;
    }

    public String getValue()
    {
        return m_value;
    }

    private SettingValue()
    {
    }

    public SettingValue( String settingCode, String value)
    {
        m_settingCode = settingCode;
        m_value = value;
    }

    @Override
    public boolean equals( Object o)
    {
        if ( o == this )
        {
            return true;
        }
        // instanceof is false for null, so a null argument returns false here.
        if ( o instanceof SettingValue)
        {
            SettingValue that = ( SettingValue) o;
            boolean codesEqual = Objects.equals( this.m_settingCode, that.m_settingCode);
            boolean valuesEqual = Objects.equals( this.m_value, that.m_value);
            return codesEqual && valuesEqual;
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Uses the same two fields as equals, so equal instances give equal hashes.
        return Objects.hash( m_settingCode, m_value);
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
