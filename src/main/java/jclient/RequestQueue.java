package jclient;

import java.util.ArrayList;
import java.util.List;

import jfix.FixMessage;

/**
 * Requests to the server collected while a batch is built, and sent together on flush.
 */
public class RequestQueue {
    private final TradingClient client;
    private final List<FixMessage> pending = new ArrayList<FixMessage>();

    public RequestQueue(TradingClient client) {
        this.client = client;
    }

    public synchronized void add(FixMessage request) {
        pending.add(request);
    }

    /** Sends the request, with any collected before it. */
    public void submit(FixMessage request) {
        add(request);
        flush();
    }

    /** Sends every collected request; returns how many went out. */
    public int flush() {
        List<FixMessage> list;
        synchronized (this) {
            list = new ArrayList<FixMessage>(pending);
            pending.clear();
        }
        int n = 0;
        for (FixMessage m : list) {
            if (client.send(m)) {
                n++;
            }
        }
        return n;
    }
}
