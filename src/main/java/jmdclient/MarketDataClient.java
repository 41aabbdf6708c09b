package jmdclient;

/**
 * The market-data side of the client that a scanner window works for; the scanner parameter
 * request is queued on its behalf.
 */
public interface MarketDataClient {
}
