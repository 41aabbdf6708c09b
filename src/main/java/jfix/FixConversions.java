/*
 * Turns a value into a new mutable list: null gives an empty list, arrays and collections are
 * copied, and anything else is split as text.
 */
package jfix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/** Turns arrays, collections and separated text into lists. */
public class FixConversions {
    public static List toList(Object value) {
        if (value == null) {
            return new ArrayList();
        }
        if (value instanceof Object[]) {
            return new ArrayList(Arrays.asList((Object[]) value));
        }
        if (value instanceof Collection) {
            return new ArrayList((Collection) value);
        }
        List out = new ArrayList();
        // Splits on ';' or ',', trims each piece and drops blank ones, so "a; b,,c" gives [a, b,
        // c].
        for (String s : String.valueOf(value).split("[;,]")) {
            if (s.trim().length() > 0) {
                out.add(s.trim());
            }
        }
        return out;
    }
}
