package jclient;

import jfix.FixMessage;

/** The desk tree (desks, work groups and their users) the user may route orders to. */
public class DeskRoutes {
    private final TradingClient client;
    private final Subscription subscription = new Subscription();

    DeskRoutes(TradingClient client) {
        this.client = client;
    }

    public Subscription subscription() {
        return subscription;
    }

    /** The server connection the desk tree messages go through. */
    public jconnection.ServerConnection service() {
        return client.getConnection();
    }

    /** The subscription of the user to the desk tree. */
    public class Subscription {
        public Request request() {
            return new Request(client.getUserName());
        }
    }

    /** The request subscribing a user (tag 6744) to the desk tree. */
    public static class Request extends FixMessage {
        Request(String user) {
            super('U');
            set(6744, user);
        }

        public String toFix() {
            return encodeBodyText();
        }
    }
}
