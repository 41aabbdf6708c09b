package jfix;

/** An item under the chart cursor. */
public class CursorItem {
    private final String symbol;

    public CursorItem(String symbol) {
        this.symbol = symbol;
    }

    public String getSymbol() {
        return symbol;
    }
}
