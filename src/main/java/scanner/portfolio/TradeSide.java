package scanner.portfolio;

/**
 * The side a group of portfolio rows is traded on, with its FIX side code (1 buy, 2 sell).
 */
public enum TradeSide {
    BUY(1),
    SELL(2);

    private final int value;

    TradeSide(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
