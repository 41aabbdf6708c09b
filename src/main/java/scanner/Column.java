/*
 * Holds one scanner column as a plain value: its id, name and whether it is displayed, compared
 * field by field and copied with a shallow clone.
 */
package scanner;

import jutils.Log;

import jxmlable.DontObfuscate;

public class Column implements Cloneable, DontObfuscate{

    public int getColId() {

        return m_colId;

    }

    public String getName() {

        return m_name;

    }

    public boolean isDisplay() {

        return m_display;

    }

    private int m_colId;
    private String m_name;
    private boolean m_display;

    public Column() {
    }

    public Column(int colId, String name, boolean display) {
        m_colId = colId;
        m_name = name;
        m_display = display;
    }

    /*
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        // The same instance is equal at once; otherwise only another Column with the same id, a
        // name matching through Log.isEqual and the same display flag counts as equal.
        boolean equal = (obj == this);
        if (!equal) {
            equal = (obj instanceof Column);
            if (equal) {
                Column col = (Column) obj;
                equal = (getColId() == col.getColId())
                        && Log.isEqual(getName(), col.getName())
                        && (isDisplay() == col.isDisplay());
            }
        }

        return equal;
    }

    /*
     * @see java.lang.Object#clone()
     */
    public Object clone() {
        // Column implements Cloneable, so Object.clone copies all three fields and the catch
        // cannot normally run; if it did, the error is logged and callers would receive null.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            Log.error(e.getMessage());
            return null;
        }
    }
}
