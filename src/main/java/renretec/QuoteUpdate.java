package renretec;

import jfix.FixMessage;

/**
 * A quote message of the HMDS server: the symbol (tag 55) and its new count (tag 6034).
 */
public class QuoteUpdate {
    private final String symbol;
    private final int value;

    public QuoteUpdate(FixMessage msg) {
        this.symbol = msg.getString(55);
        this.value = msg.has(6034) ? msg.getInt(6034) : 0;
    }

    public String getSymbol() {
        return symbol;
    }

    public int getValue() {
        return value;
    }
}
