/*
 * Stores a combo leg's four values exactly as given; with no setters, a leg cannot change after
 * construction.
 */
package jfix;

/** One leg of a combo: contract id, ratio, side and exchange. */
public class ComboLegDef {
    private final int conid;
    private final int ratio;
    private final char side;
    private final String exchange;

    public ComboLegDef(int conid, int ratio, char side, String exchange) {
        this.conid = conid;
        this.ratio = ratio;
        this.side = side;
        this.exchange = exchange;
    }

    public int getConid() { return conid; }
    public int getRatio() { return ratio; }
    public char getSide() { return side; }
    public String getExchange() { return exchange; }
}
