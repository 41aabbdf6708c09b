package jclient;

/**
 * Receives the bid/ask midpoint of a contract once its price feed has it (see
 * MarketData.subscribe).
 */
interface MidpointListener extends PriceListener {
}
