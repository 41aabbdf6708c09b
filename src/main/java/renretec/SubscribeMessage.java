/*
 * FIX message of type 'V' that carries a subscription action in tag 263 and a symbol in tag 55. It
 * is built either from those values directly or by reading the same tags from a parsed message.
 */
package renretec;

import jfix.FixMessage;
import jfix.ParsedMessage;

public class SubscribeMessage extends FixMessage {

    /**
     * Action codes written to tag 263. RenreTecConnection sends only subscribe and unsubscribe.
     */
    public static final int ACTION_SUBSCRIBE = 1;
    public static final int ACTION_UNSUBSCRIBE = 2;
    public static final int ACTION_SNAPSHOT = 3;
    public static final int ACTION_UPDATE = 4;
    public static final int ACTION_STATUS = 5;
    public static final int ACTION_RESET = 6;

    /**
     * Both constructors end in the two-argument one, so this initial value is always replaced.
     */
    private int mode = ACTION_SUBSCRIBE;
    private String symbol;

    public SubscribeMessage(ParsedMessage msg) {
        this(msg.getInt(263), msg.getString(55));
    }

    public SubscribeMessage(int mode, String symbol) {
        super('V');

        this.mode = mode;
        this.symbol = symbol;
    }

    public void writeBody(StringBuffer buf) {
        appendField(buf, 263, mode);
        appendField(buf, 55, symbol);
        // tag 6359 is only sent with a subscribe request
        if (mode == ACTION_SUBSCRIBE)
            appendField(buf, 6359, 1);
    }

    public String getSymbol() {
        return symbol;
    }

    public int getMode() {
        return mode;
    }
}
