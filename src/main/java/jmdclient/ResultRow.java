package jmdclient;

/**
 * One row of a market scanner result as the market-data side delivers it.
 */
public interface ResultRow {
}
