package jutils;

import java.util.ArrayList;

/**
 * The parameters of a request, as name/value pairs.
 */
public class OptionList extends ArrayList<NameValue> {
    private static final long serialVersionUID = 1L;

    public void add(String name, String value) {
        add(new NameValue(name, value));
    }

    /** The value of name; null if absent. */
    public String getValue(String name) {
        for (NameValue nv : this) {
            if (Log.areEqual(nv.getName(), name)) {
                return nv.getValue();
            }
        }
        return null;
    }
}
