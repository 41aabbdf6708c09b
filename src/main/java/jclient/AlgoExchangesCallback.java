package jclient;

import norrivio.algo.AlgoExchanges;

/**
 * Told the algo exchanges once they are loaded (null when none were).
 */
public interface AlgoExchangesCallback {
    void onExchangesLoaded(AlgoExchanges exchanges);
}
