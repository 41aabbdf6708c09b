/*
 * Builds a security definition request of one of four lookup kinds. The static factories fill
 * symbol, exchange and kind, and may add tag 167 or 15 through set. writeBody puts the request id,
 * kind, symbol, exchange and optional lookup kind first, then the fields stored with set. Each
 * instance takes a fresh id from RequestIds when it is created.
 */
package jfix;

/** Security definition request (type 'c') by symbol, name, local symbol or code. */
public class SecDefRequest extends FixMessage {
    /**
     * Lookup kinds, written as tag 6112; create stores one of them.
     */
    public static final int BY_SYMBOL = 0;
    public static final int BY_NAME = 1;
    public static final int BY_LOCAL_SYMBOL = 2;
    public static final int BY_CODE = 3;

    private String symbol;
    private String exchange;
    private SecType secType;
    private int requestType;
    /**
     * Taken at construction from the counter RequestIds shares across prefixes, e.g. "SecDef.7"
     * when that counter stands at 7.
     */
    private final String requestId = RequestIds.next("SecDef");

    public SecDefRequest() {
        super('c');
    }

    public static SecDefRequest forSymbol(String symbol, String exchange, Object secTypeOrCurrency) {
        SecDefRequest r = create(symbol, exchange, BY_SYMBOL);
        // A PositionType2 is sent as its code in tag 167; any other non-null value is taken as a
        // currency and sent in tag 15 as its string form; null adds neither.
        if (secTypeOrCurrency instanceof PositionType2) {
            r.set(167, ((PositionType2) secTypeOrCurrency).getCode());
        } else if (secTypeOrCurrency != null) {
            r.set(15, String.valueOf(secTypeOrCurrency));
        }
        return r;
    }

    public static SecDefRequest forName(String name, String exchange) {
        return create(name, exchange, BY_NAME);
    }

    public static SecDefRequest forLocalSymbol(String localSymbol, String exchange) {
        return create(localSymbol, exchange, BY_LOCAL_SYMBOL);
    }

    public static SecDefRequest forCode(String code, String exchange) {
        return create(code, exchange, BY_CODE);
    }

    /** A request for the symbol on the data's exchange, with its security type and currency. */
    public static SecDefRequest forData(String symbol, trader.common.data.ContractData data) {
        SecDefRequest r = forSymbol(symbol, data.getExchange(), data.getSecType());
        // Runs after forSymbol, so a non-null currency replaces any tag 15 that forSymbol set from
        // the security type value.
        if (data.getCurrency() != null) {
            r.set(15, data.getCurrency());
        }
        return r;
    }

    /** As forData, for a contract known by its key. */
    public static SecDefRequest forDataKey(String hashKey, trader.common.data.ContractData data) {
        // The key is used as the symbol; nothing else differs from forData.
        return forData(hashKey, data);
    }

    /** A request for the local code on the data's exchange, in its currency. */
    public static SecDefRequest forCode(String code, trader.common.data.ContractData data) {
        SecDefRequest r = forCode(code, data.getExchange());
        if (data.getCurrency() != null) {
            r.set(15, data.getCurrency());
        }
        return r;
    }

    private static SecDefRequest create(String symbol, String exchange, int type) {
        SecDefRequest r = new SecDefRequest();
        r.setSymbol(symbol);
        r.setExchange(exchange);
        r.setRequestType(type);
        return r;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public SecType getSecType() {
        return secType;
    }

    public void setSecType(SecType secType) {
        this.secType = secType;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    @Override
    public void writeBody(StringBuffer buffer) {
        // These tags are written ahead of the fields stored with set, which super.writeBody
        // appends after them.
        appendTag(buffer, 320, requestId);
        appendTag(buffer, 6112, requestType);
        appendTag(buffer, 55, symbol);
        appendTag(buffer, 207, exchange);
        // Tag 6113 is left out when no lookup kind was set; otherwise it carries the SecType name,
        // such as "SMART_ELIGIBLE".
        if (secType != null) {
            appendTag(buffer, 6113, secType.toString());
        }
        super.writeBody(buffer);
    }
}
