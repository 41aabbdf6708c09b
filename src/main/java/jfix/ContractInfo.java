/*
 * Holds a contract's id, symbol, exchange and type from a definition reply; EMPTY is the shared
 * instance standing for no contract.
 */
package jfix;

/** Definition data of a contract from a security definition reply. */
public class ContractInfo {
    public static final ContractInfo EMPTY = new ContractInfo(0, "", "", PositionType2.NONE);

    private final int conid;
    private final String symbol;
    private final String exchange;
    private final PositionType2 type;

    public ContractInfo(int conid, String symbol, String exchange, PositionType2 type) {
        this.conid = conid;
        this.symbol = symbol;
        this.exchange = exchange;
        this.type = type;
    }

    public int getConid() { return conid; }
    public String getSymbol() { return symbol; }
    public String getExchange() { return exchange; }
    public PositionType2 getType() { return type; }
    /**
     * True both for EMPTY itself and for any other instance whose conid is 0.
     */
    public boolean isEmpty() { return this == EMPTY || conid == 0; }
}
