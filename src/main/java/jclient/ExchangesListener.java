package jclient;

import norrivio.algo.AlgoExchanges;

/**
 * Told the algo exchanges loaded for an order.
 */
interface ExchangesListener {
    void onExchanges(AlgoExchanges exchanges);
}
