/*
 * A fixed set of three price-change values, with compare helpers that classify the first value
 * against the second.
 */
package renretec;

public class PriceChange {

    public static final PriceChange NOT_CHANGED = new PriceChange("Not changed");
    public static final PriceChange UP = new PriceChange("Up");
    public static final PriceChange DOWN = new PriceChange("Down");

    private final String label;

    private PriceChange(String label) {
        this.label = label;
    }

    public String toString() {
        return label;
    }

    public static PriceChange compare(double priceOne, double priceTwo) {
        // A first price equal to Double.MAX_VALUE counts as no change, so
        // compare(Double.MAX_VALUE, 1.0) returns NOT_CHANGED, not UP.
        if (priceOne == Double.MAX_VALUE)
            return NOT_CHANGED;
        if (priceOne == priceTwo)
            return NOT_CHANGED;
        // For example, compare(2.5, 2.0) returns UP and compare(2.0, 2.5) returns DOWN.
        if (priceOne > priceTwo)
            return UP;
        else
            return DOWN;
    }

    public static PriceChange compare(int sizeOne, int sizeTwo) {
        // This is the same rule as for prices, with Integer.MAX_VALUE as the first size giving
        // NOT_CHANGED.
        if (sizeOne == Integer.MAX_VALUE)
            return NOT_CHANGED;
        if (sizeOne == sizeTwo)
            return NOT_CHANGED;
        if (sizeOne > sizeTwo)
            return UP;
        else
            return DOWN;
    }
}
