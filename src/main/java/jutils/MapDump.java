package jutils;

import java.util.Iterator;
import java.util.Map;

/**
 * Writes the entries of a map to a sink, one line each.
 */
public final class MapDump {

    private MapDump() {
    }

    @SuppressWarnings("rawtypes")
    public static void visit(Map map, String name, MessageSink sink) {
        synchronized (map) {
            sink.write(name + " size=" + map.size());
            for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                sink.write("  " + e.getKey() + " -> " + e.getValue());
            }
        }
    }
}
