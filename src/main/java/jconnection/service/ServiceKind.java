package jconnection.service;

/** What a service request is for. */
public enum ServiceKind {
    MARKET_DATA, MARKET_SCANNER, HISTORICAL_DATA, NEWS
}
