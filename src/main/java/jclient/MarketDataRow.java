package jclient;

/**
 * A row of a market data table: the table hands it a contract after it was made ready again.
 */
public interface MarketDataRow {
    /** Clears what the row showed, before it gets a new contract. */
    void initRow();
}
