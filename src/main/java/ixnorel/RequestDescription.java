/*
 * Holds the contract fields of an API request as a mutable bean with no validation; every field
 * starts null except requestType. toString gives the log text of the contract, for example through
 * RequestStringBuilder.addDescription.
 */
package ixnorel;

import jfix.PositionType2;

/**
 * The contract an API request asks about: symbol, local symbol, type, exchange, currency, and the
 * request type (2 for a snapshot).
 */
public class RequestDescription {
    private String symbol;
    private String localSymbol;
    private PositionType2 secType;
    private String exchange;
    private String currency;
    /**
     * Starts at 1, so a request whose type is never set reads as type 1.
     */
    private int requestType = 1;

    public String getSymbol() { return symbol; }
    public void setSymbol(String symbol) { this.symbol = symbol; }
    public String getLocalSymbol() { return localSymbol; }
    public void setLocalSymbol(String localSymbol) { this.localSymbol = localSymbol; }
    public PositionType2 getSecType() { return secType; }
    public void setSecType(PositionType2 secType) { this.secType = secType; }
    public String getExchange() { return exchange; }
    public void setExchange(String exchange) { this.exchange = exchange; }
    public String getCurrency() { return currency; }
    public void setCurrency(String currency) { this.currency = currency; }
    public int getRequestType() { return requestType; }
    public void setRequestType(int requestType) { this.requestType = requestType; }

    @Override
    public String toString() {
        // requestType is left out, so two descriptions that differ only in it print alike; an
        // unset field prints as null, e.g. ABC/null/null/SMART/USD.
        return symbol + "/" + localSymbol + "/" + secType + "/" + exchange + "/" + currency;
    }
}
