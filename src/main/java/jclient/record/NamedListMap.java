package jclient.record;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <h3>Description:</h3>
 * A named map from a key to a list of values; merging adds the other map's values to the lists
 * of the same keys.
 */
public class NamedListMap extends NamedMap {
    private static final long serialVersionUID = 1L;

    public NamedListMap(String name) {
        super(name);
    }

    /** Adds the value to the list of the key. */
    public void add(Object key, Object value) {
        List values = (List) get(key);
        if (values == null) {
            values = new ArrayList();
            put(key, values);
        }
        values.add(value);
    }

    /** Adds every value of the other map (null: nothing) under its key. */
    public void mergeFrom(NamedListMap other) {
        if (other == null) {
            return;
        }
        for (Iterator it = other.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            List values = (List) e.getValue();
            if (values == null) {
                continue;
            }
            for (Iterator v = values.iterator(); v.hasNext();) {
                add(e.getKey(), v.next());
            }
        }
    }
}
