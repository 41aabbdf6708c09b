/*
 * Writes a map as a header line, the title followed by the entry count, then one indented key =
 * value line per entry in the map's iteration order.
 */
package jutils;

import java.util.Iterator;
import java.util.Map;

/**
 * Writes a settings map to a line logger.
 */
public final class SettingsMapLogger {

    private SettingsMapLogger() {
    }

    @SuppressWarnings("rawtypes")
    public static void dumpMap(Map map, String title, LineLogger out) {
        out.write(title + map.size());
        for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            out.write("  " + e.getKey() + " = " + e.getValue());
        }
    }
}
