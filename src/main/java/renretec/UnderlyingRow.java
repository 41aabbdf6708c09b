/*
 * Holds a symbol with a contract count that can change; equals and hashCode rest on the symbol
 * alone, so rows for one symbol match whatever their counts.
 */
package renretec;

/**
 * A row of the underlyings table: a symbol and how many penny option contracts it has.
 */
public class UnderlyingRow {
    private final String symbol;
    private int contractCount;

    public UnderlyingRow(String symbol, int contractCount) {
        this.symbol = symbol;
        this.contractCount = contractCount;
    }

    public String getSymbol() {
        return symbol;
    }

    public int getContractCount() {
        return contractCount;
    }

    public void setContractCount(int count) {
        this.contractCount = count;
    }

    @Override
    public boolean equals(Object o) {
        // A row with a null symbol equals no row, not even itself.
        return o instanceof UnderlyingRow && symbol != null && symbol.equals(((UnderlyingRow) o).symbol);
    }

    @Override
    public int hashCode() {
        return symbol == null ? 0 : symbol.hashCode();
    }

    @Override
    public String toString() {
        return symbol;
    }
}
