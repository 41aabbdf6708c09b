package jfix;

import java.util.ArrayList;
import java.util.List;

/** A message whose fields may repeat a tag; getArray gives every value of one tag. */
public class ServerMessage extends FixMessage {
    private final List<String[]> pairs = new ArrayList<String[]>();

    public ServerMessage(String text) {
        read(text);
        for (String pair : text.split(String.valueOf(SOH))) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                pairs.add(new String[] { pair.substring(0, eq), pair.substring(eq + 1) });
            }
        }
    }

    /** Every value of the tag (a value may list several, comma separated), in order; null when the message has no such tag. */
    public jutils.ArString getArray(Object tag) {
        jutils.ArString out = new jutils.ArString();
        for (String[] p : pairs) {
            if (p[0].equals(String.valueOf(tag))) {
                out.addAll(jutils.ArString.of(p[1]));
            }
        }
        return out.isEmpty() ? null : out;
    }
}
