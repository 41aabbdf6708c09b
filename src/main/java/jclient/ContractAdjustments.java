package jclient;

import java.util.HashMap;
import java.util.Map;

import jfix.FixMessage;

/**
 * Asks the server for the adjustments (splits, dividends...) of a contract between two dates; the
 * answer, a message with the request's id (tag 262) and the adjustments as text (tag 58), goes to
 * the listener of the request.
 */
public class ContractAdjustments {

    /** Gets the answer to one request. */
    public interface Listener {
        void onAdjustments(String text);

        void onFailed(String reason);
    }

    private final TradingClient client;
    private final Map<String, Listener> pending = new HashMap<String, Listener>();
    private int nextId;

    ContractAdjustments(TradingClient client) {
        this.client = client;
        client.addCallback(new jutils.MessageCallback<FixMessage>() {
            @Override
            public void onResult(FixMessage message) {
                Listener l;
                synchronized (pending) {
                    l = message.get(262) == null ? null : pending.remove(message.get(262));
                }
                if (l != null) {
                    l.onAdjustments(message.getText());
                }
            }
        });
    }

    public void request(int conid, String symbol, String exchange, String description, String currency,
            String from, String to, Listener listener) {
        FixMessage m = new FixMessage('U');
        String id = "adj" + (++nextId);
        m.set(262, id);
        m.set(55, symbol);
        m.set(207, exchange);
        m.set(107, description);
        m.set(15, currency);
        m.set(916, from);
        m.set(917, to);
        m.set(48, conid);
        synchronized (pending) {
            pending.put(id, listener);
        }
        if (!client.send(m)) {
            synchronized (pending) {
                pending.remove(id);
            }
            listener.onFailed("not connected");
        }
    }
}
