package scanner;

import java.util.Iterator;
import java.util.Vector;

import jxmlable.DontObfuscate;
import jxmlable.ListOfXmlables;

/**
 * The chosen setting values of a scan (setting code and value), sent with the subscription.
 */
public class SettingValueList extends Vector<SettingValue> implements DontObfuscate, ListOfXmlables, Cloneable {
    public Class getItemClass() {
        return SettingValue.class;
    }

    /** The copy holds clones of the items, so it shares none with this list. */
    @Override
    public Object clone() {
        SettingValueList result = (SettingValueList) super.clone();
        result.clear();
        for (Iterator<SettingValue> it = iterator(); it.hasNext();) {
            result.add((SettingValue) it.next().clone());
        }
        return result;
    }
}
