/*
 * Splits tag 6034 of a FIX message on ';' into two parallel lists, symbols and counts, with the
 * counts kept as trimmed text.
 */
package renretec;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import jfix.FixMessage;

/**
 * The underlyings message of the HMDS server: tag 6034 lists "SYMBOL=count" entries separated by
 * ';'.
 */
public class UnderlyingList {
    private final List<String> symbols = new ArrayList<String>();
    private final List<String> counts = new ArrayList<String>();

    public UnderlyingList(FixMessage msg) {
        String body = msg.getString(6034);
        // Without tag 6034, both lists stay empty.
        if (body == null) {
            return;
        }
        StringTokenizer tok = new StringTokenizer(body, ";");
        while (tok.hasMoreTokens()) {
            String entry = tok.nextToken().trim();
            int eq = entry.indexOf('=');
            // Entries that lack '=' or start with it, such as "=5", are skipped, so both lists
            // keep the same length.
            if (eq <= 0) {
                continue;
            }
            symbols.add(entry.substring(0, eq));
            counts.add(entry.substring(eq + 1).trim());
        }
    }

    public List<String> getSymbols() {
        return symbols;
    }

    public List<String> getCounts() {
        return counts;
    }
}
