package jclient;

import jalrorio.ConidExchangeComboKey;

import jfix.ConidExchangePair;

/**
 * <h3>Description:</h3>
 * One saved line of a ticker page: its type (0 ticker, 1 long combo leg, 4 combo, 5 a
 * description line, 6 short combo leg), the contract (symbol, id, exchange), the combo it belongs
 * to (-1 for none; a combo line gives its own id, with the combo's key) and a description.  A
 * symbol "." marks an empty line.
 */
public class TickerEntry {
    public static final int TICKER = 0;
    public static final int LONG_LEG = 1;
    public static final int COMBO = 4;
    public static final int DESCRIPTION = 5;
    public static final int SHORT_LEG = 6;
    public static final String EMPTY_SYMBOL = ".";

    private int type;
    private String symbol;
    private int conid;
    private String exchange;
    private int comboId = -1;
    private String description;
    /** A combo line's key (its legs), by which the restore defines the combo again. */
    private ConidExchangeComboKey comboKey;

    /** An empty line, as the settings file reader makes it before reading the fields. */
    private TickerEntry() {
        this(TICKER, null, 0, null);
    }

    public TickerEntry(int type, String symbol, int conid, String exchange) {
        this.type = type;
        this.symbol = symbol == null || symbol.length() == 0 ? EMPTY_SYMBOL : symbol;
        this.conid = conid;
        this.exchange = exchange == null ? "" : exchange;
    }

    /** The entry of a page row: its contract, or an empty line (with the row's description). */
    public static TickerEntry of(TableRow row) {
        OrderContext c = row.getContext();
        if (c == null || OrderContext.isEmpty(c)) {
            TickerEntry e = new TickerEntry(row.getDescription() != null ? DESCRIPTION : TICKER, EMPTY_SYMBOL, 0, "");
            e.setDescription(row.getDescription());
            return e;
        }
        TickerEntry e = new TickerEntry(c.legs().isEmpty() ? TICKER : COMBO, c.getSymbol(), c.getConid(), c.getExchange());
        e.setDescription(row.getDescription());
        if (e.type == COMBO) {
            e.comboId = c.getConid();
            e.comboKey = new ConidExchangeComboKey(c.getConid(), c.getExchange(), c.legs().stream().map(l -> l.getConid() + "_" + l.getRatio())
                    .collect(java.util.stream.Collectors.joining(";")), c.getSymbol(), jfix.ComboTypes.NONE, false, 0, 0, 0, 1, null);
        }
        return e;
    }

    public int getType() {
        return type;
    }

    private String status;
    private Object[] values;

    /** The status the line's row showed when the entry was taken; null when not known. */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /** The values the line's row showed when the entry was taken; null when not known. */
    public Object[] getValues() {
        return values;
    }

    public void setValues(Object[] values) {
        this.values = values;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSymbol() {
        return symbol;
    }

    public int getConid() {
        return conid;
    }

    public String getExchange() {
        return exchange;
    }

    public ConidExchangePair getConidExchange() {
        return comboKey != null ? comboKey : new ConidExchangePair(conid, exchange);
    }

    public int getComboId() {
        return comboId;
    }

    public void setComboId(int comboId) {
        this.comboId = comboId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String toString() {
        return type + ":" + symbol + "@" + exchange + "(" + conid + ")";
    }
}
