package jclient;

import elrelin.SecurityResponse;

/**
 * Receives the answer to a request for quotes of bonds (see {@link RfqService#submit}).
 */
public interface RequestCallback {
    void process(SecurityResponse response, TradingClient client, ClientSession session);
}
