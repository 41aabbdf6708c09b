package jclient;

/**
 * A contract asked for by the symbol the user typed.
 */
public class SymbolQuery {
    private final String symbol;

    private SymbolQuery(String symbol) {
        this.symbol = symbol;
    }

    public static SymbolQuery of(String symbol) {
        return new SymbolQuery(symbol == null ? "" : symbol.trim().toUpperCase());
    }

    public String getSymbol() {
        return symbol;
    }
}
