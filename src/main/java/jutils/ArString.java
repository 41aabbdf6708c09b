package jutils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A list of strings (kept as objects, as the callers add them).
 */
@SuppressWarnings({ "rawtypes", "unchecked", "serial" })
public class ArString extends ArrayList {

    public ArString() {
    }

    /** The comma separated parts of text. */
    public static ArString of(String text) {
        ArString list = new ArString();
        list.addAll(Log.toList(text));
        return list;
    }

    public String getString(int i) {
        Object o = get(i);
        return o == null ? null : o.toString();
    }

    public String getAt(int i) {
        return getString(i);
    }

    /** Hands every entry, as text, to sink. */
    public void visit(MessageSink sink) {
        for (Iterator it = iterator(); it.hasNext();) {
            Object o = it.next();
            sink.write(o == null ? null : o.toString());
        }
    }
}
