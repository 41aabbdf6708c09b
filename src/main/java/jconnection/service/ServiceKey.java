/*
 * A value key for a wanted service built from exchange, security type, symbol and a kind that may
 * be a ServiceType or a ServiceKind; getType turns the kind into a ServiceType, and equality
 * compares all four fields, allowing nulls.
 */
package jconnection.service;

import java.util.Objects;

import jfix.PositionType2;

/** Identifies a wanted service: exchange, security type, symbol pattern and kind. */
public class ServiceKey {
    private final String exchange;
    private final PositionType2 secType;
    private final String symbol;
    /**
     * Typed as Object so it can hold a ServiceType, a ServiceKind or anything else; getType sorts
     * out which.
     */
    private final Object kind;

    public ServiceKey(String exchange, PositionType2 secType, String symbol, Object kind) {
        this.exchange = exchange;
        this.secType = secType;
        this.symbol = symbol;
        this.kind = kind;
    }

    public String getExchange() { return exchange; }
    public PositionType2 getSecType() { return secType; }
    public String getSymbol() { return symbol; }
    public Object getKind() { return kind; }

    /** The service type of the key; a kind given as ServiceKind maps to the nearest type. */
    public ServiceType getType() {
        if (kind instanceof ServiceType) {
            return (ServiceType) kind;
        }
        if (kind == ServiceKind.MARKET_SCANNER) {
            return ServiceType.SCANNER;
        }
        if (kind == ServiceKind.HISTORICAL_DATA) {
            return ServiceType.HISTORICAL_DATA;
        }
        // Any other kind, including null, NEWS and MARKET_DATA, falls back to MARKET_DATA.
        return ServiceType.MARKET_DATA;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ServiceKey)) {
            return false;
        }
        ServiceKey k = (ServiceKey) o;
        return Objects.equals(exchange, k.exchange) && Objects.equals(secType, k.secType)
                && Objects.equals(symbol, k.symbol) && Objects.equals(kind, k.kind);
    }

    @Override
    public int hashCode() {
        // Leaves secType out, so keys differing only there share a hash yet still compare unequal;
        // equal keys still hash alike.
        return Objects.hash(exchange, symbol, kind);
    }

    @Override
    public String toString() {
        return exchange + "/" + secType + "/" + symbol + "/" + kind;
    }
}
