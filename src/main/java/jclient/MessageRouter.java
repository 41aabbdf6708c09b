package jclient;

import jfix.FixMessage;

/** Hands a message made on this side to the client as if the server had sent it. */
public class MessageRouter {
    private final TradingClient client;

    MessageRouter(TradingClient client) {
        this.client = client;
    }

    public void route(FixMessage message) {
        client.received(message.encodeBodyText());
    }
}
