/*
 * Contract for an editable field identified by a key and a type code, exposing its text, length,
 * numeric value, a validity check, and its empty and changed state.
 */
package jutils;

/**
 * EditableField manages an editable entity.
 *
 */
public interface EditableField {
    /**
     * Type codes for setType and getType: string, integer and double.
     */
    public static final String TYPE_STRING = "STR";
    public static final String TYPE_INT = "INT";
    public static final String TYPE_DOUBLE = "DBL";
    
    public String getKey();
    public String getType();
    public void setKey(String s);
    public void setType(String s);
    public void setDefault(String s);
    public void setEnabled(boolean b);
    public String getText();
    public int getLength();
    public double getValue();
    public boolean isValid(String s);
    public boolean isEmpty();
    public boolean isChanged();
    
}
