/*
 * FIX message of type 'A' whose body writes fixed values in tags 98 and 108, then a maturity
 * string with its length.
 */
package renretec;

import jfix.FixMessage;

public class UnderlyingMessage extends FixMessage {

    private static final int MONTH_SEPARATOR = 13;

    private final String prefix, suffix, body;

    public UnderlyingMessage(String prefix, String suffix, String body) {
        super('A');
        this.prefix = prefix;
        this.suffix = suffix;
        this.body = body;
    }

    public void writeBody(StringBuffer buf) {
        // For example, prefix "AB" and suffix "CD" give "AB/13/CD", so tag 95 gets 8.
        String maturity = prefix + "/" + MONTH_SEPARATOR + "/" + suffix;

        appendField(buf, 98, 0);
        appendField(buf, 108, 30);
        appendField(buf, 95, maturity.length());
        appendField(buf, 96, maturity);
        appendField(buf, 6034, body);
    }
}
