/*
 * Keeps an ordered list of ComboValue entries that can be read and written as XML, and adds lookup
 * of the default entry and lookup by code.
 */
package scanner.filter;

import java.util.ArrayList;

import jutils.Log;

import jxmlable.ListOfXmlables;

/**
 * Subclass of ArrayList that implements the ListOfXmlables interface.
 *
 * @see scanner.filter.ComboField
 * @see scanner.filter.ComboValue
 */
public class ComboValues extends ArrayList implements ListOfXmlables {
    /**
     * Declares ComboValue as the element type for XML reading.
     */
    public Class getItemClass() {
        return ComboValue.class;
    }


    public String getItemTag() {
        return null;
    }


    /**
     * Throws ClassCastException when an element is not a ComboValue.
     */
    public ComboValue getValue(int at) {
        return (ComboValue)get(at);
    }


    /**
     * Returns the first entry flagged as default, in list order, or null when none is flagged.
     */
    public ComboValue getDefault() {
        ComboValue value = null;

        for (int i = 0; i < size(); i++) {
            ComboValue lValue = getValue(i);

            if (lValue.isDefault()) {
                value = getValue(i);

                break;
            }
        }

        return value;
    }


    /**
     * Returns the first entry whose code matches according to Log.areEqual, or null when none
     * matches.
     */
    public ComboValue findByCode(String code) {
        ComboValue value = null;

        for (int i = 0; i < size(); i++) {
            if (Log.areEqual(code, getValue(i).getCode())) {
                value = getValue(i);

                break;
            }
        }

        return value;
    }
}
