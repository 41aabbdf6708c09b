package jccp;

/**
 * A price or size as the market data wire carries it: an integer value in ticks (for prices)
 * or units (for sizes), and a mode telling whether it replaces the current value (1) or is a
 * change to add to it (0).
 */
public class OrderPrice {
    public static final int MODE_DELTA = 0;
    public static final int MODE_ABSOLUTE = 1;

    private final int mode;
    private final int value;

    public OrderPrice(int mode, int value) {
        this.mode = mode;
        this.value = value;
    }

    public int getMode() {
        return mode;
    }

    public int getValue() {
        return value;
    }

    /** The value in ticks turned into a price with the contract's tick size; a tick size of 0 keeps the value. */
    public double toPrice(double tickSize) {
        return tickSize > 0 ? value * tickSize : value;
    }

    public String toString() {
        return (mode == MODE_DELTA ? "+" : "") + value;
    }
}
