/*
 * Holds an instrument's symbol and description as an immutable pair set once in the constructor.
 * Neither value is checked for null.
 */
package jfix;

/** An instrument with its symbol and description. */
public class Instrument {
    private final String symbol;
    private final String description;

    public Instrument(String symbol, String description) {
        this.symbol = symbol;
        this.description = description;
    }

    public String getSymbol() { return symbol; }
    public String getDescription() { return description; }
}
