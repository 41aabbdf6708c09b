package renretec;

/**
 * The penny data of an underlying: its contract count, updated as messages arrive.
 */
public class Quote extends UnderlyingRow {
    private long lastUpdate;

    public Quote(String symbol, int count) {
        super(symbol, count);
    }

    /** Takes a new contract count. */
    public void update(int count) {
        setContractCount(count);
        lastUpdate = System.currentTimeMillis();
    }

    public long getLastUpdate() {
        return lastUpdate;
    }
}
