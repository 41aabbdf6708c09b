package scanner;

import java.util.Iterator;
import java.util.Vector;

import jxmlable.DontObfuscate;
import jxmlable.ListOfXmlables;

/**
 * The values a combo setting offers (from the scanner parameters).
 */
public class ValueList extends Vector<Value> implements DontObfuscate, ListOfXmlables, Cloneable {
    public Class getItemClass() {
        return Value.class;
    }

    /** The value whose code is the key; null if none. */
    public Value findByKey(String key) {
        for (Iterator<Value> it = iterator(); it.hasNext();) {
            Value v = it.next();
            if (v.getValueCode() != null && v.getValueCode().equals(key)) {
                return v;
            }
        }
        return null;
    }

    /** The copy holds clones of the items, so it shares none with this list. */
    @Override
    public Object clone() {
        ValueList result = (ValueList) super.clone();
        result.clear();
        for (Iterator<Value> it = iterator(); it.hasNext();) {
            result.add((Value) it.next().clone());
        }
        return result;
    }
}
