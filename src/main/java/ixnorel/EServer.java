package ixnorel;

import java.util.ArrayList;
import java.util.List;

import jclient.FixOrder;

import jfix.OrderPreviewResult;

/**
 * The API server side of an order placed by a client: orders sent on with their preview, and
 * messages reported back per symbol.
 */
public class EServer {
    private final ClientSession session;
    private final List<FixOrder> sent = new ArrayList<FixOrder>();

    public EServer(ClientSession session) {
        this.session = session;
    }

    /** Sends the order (with the preview of the original, and a note). */
    public void send(FixOrder original, FixOrder order, OrderPreviewResult preview, String note) {
        synchronized (sent) {
            sent.add(order);
        }
        if (session != null) {
            session.log("order sent " + order + (note == null ? "" : " " + note), 4);
        }
    }

    /** Reports a message about an order of the symbol to the client. */
    public void report(String symbol, OrderMessageFactory message) {
        if (session != null) {
            session.sendError(-1, new ApiError(message.getCode(), symbol + ": " + message.getText()));
        }
    }

    public List<FixOrder> getSentOrders() {
        synchronized (sent) {
            return new ArrayList<FixOrder>(sent);
        }
    }
}
