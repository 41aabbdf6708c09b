package jclient;

import jccp.MarketDataType;
import jfix.PositionType2;

/**
 * <h3>Description:</h3>
 * One contract's entry of a market data request: what is asked (top, depth or a generic tick
 * field), for which contract (id, symbol, type, exchange, currency) and by whom.
 * {@link #encode} writes it as FIX tag=value fields: 48 contract id, 55 symbol, 167 security type,
 * 207 exchange, 15 currency, 264 request type, and, for a generic tick, 6008 its code and
 * 6009 its name.
 */
public class RecordRequest {
    private static final char SOH = '\u0001';

    private final OrderContext contract;
    private final int requestType;
    private final String exchange;
    private final int conid;
    private final PositionType2 secType;
    private final String primaryExchange;
    private final String currency;
    private final String symbol;
    private final Object subscription;
    private final String displayValue;
    private final int length;
    private final int tickCode;
    private final Object format;
    private final Object name;
    private final boolean snapshot;
    private boolean autoRefresh = true;
    private Object subscriber;

    /** A top or depth request for a contract. */
    public RecordRequest(OrderContext contract, MarketDataType type, String exchange, int conid, PositionType2 secType,
            Object descriptor, String primaryExchange, String currency, String localSymbol, boolean snapshot) {
        this.contract = contract;
        this.requestType = MarketDataRequest.resolveRequestType(contract, type);
        this.exchange = exchange;
        this.conid = conid;
        this.secType = secType;
        this.primaryExchange = primaryExchange;
        this.currency = currency;
        this.symbol = localSymbol;
        this.subscription = null;
        this.displayValue = null;
        this.length = 0;
        this.tickCode = 0;
        this.format = descriptor;
        this.name = null;
        this.snapshot = snapshot;
    }

    /** A generic tick (field) request made by a tick subscription. */
    public RecordRequest(Object subscription, OrderContext contract, String displayValue, int length,
            PositionType2 fieldType, int tickCode, Object format, String exchange, String currency, String symbol,
            Object name, boolean snapshot) {
        this.contract = contract;
        this.requestType = tickCode;
        this.exchange = exchange;
        this.conid = contract != null ? contract.getConid() : 0;
        this.secType = fieldType;
        this.primaryExchange = contract != null ? contract.getPrimaryExchange() : "";
        this.currency = currency;
        this.symbol = symbol;
        this.subscription = subscription;
        this.displayValue = displayValue;
        this.length = length;
        this.tickCode = tickCode;
        this.format = format;
        this.name = name;
        this.snapshot = snapshot;
    }

    public OrderContext getContract() {
        return contract;
    }

    public int getRequestType() {
        return requestType;
    }

    public String getSymbol() {
        return symbol;
    }

    public PositionType2 getSecType() {
        return secType;
    }

    public String getExchange() {
        return exchange;
    }

    public String getPrimaryExchange() {
        return primaryExchange;
    }

    public String getCurrency() {
        return currency;
    }

    public int getConid() {
        return conid;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public int getLength() {
        return length;
    }

    public Object getFormat() {
        return format;
    }

    public Object getName() {
        return name;
    }

    public boolean isSnapshot() {
        return snapshot;
    }

    public Object getSubscription() {
        return subscription;
    }

    public Object getSubscriber() {
        return subscriber;
    }

    public void setSubscriber(Object subscriber) {
        this.subscriber = subscriber;
    }

    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    /** Appends this entry's fields for the given action ('1' subscribe, '2' unsubscribe, '3' snapshot). */
    public void encode(StringBuffer buffer, char action) {
        append(buffer, 48, String.valueOf(conid));
        append(buffer, 55, symbol);
        append(buffer, 167, secType == null ? "" : secType.toString());
        append(buffer, 207, exchange);
        append(buffer, 15, currency);
        append(buffer, 264, String.valueOf(requestType));
        if (tickCode != 0) {
            append(buffer, 6008, String.valueOf(tickCode));
            if (name != null) {
                append(buffer, 6009, name.toString());
            }
        }
    }

    private static void append(StringBuffer buffer, int tag, String value) {
        buffer.append(tag).append('=').append(value == null ? "" : value).append(SOH);
    }

    public String toString() {
        return MarketDataRequest.typeName(requestType) + " " + symbol + "/" + secType + "/" + exchange + " (" + conid + ")";
    }
}
