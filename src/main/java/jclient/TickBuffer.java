package jclient;

import java.util.ArrayList;
import java.util.List;

import jccp.DeepData;

/**
 * <h3>Description:</h3>
 * The market data messages a generic tick of a contract carried, with the id of the request they
 * answer (set before the messages are handled).
 */
public class TickBuffer {
    private int requestId;
    private final List<DeepData> items = new ArrayList<DeepData>();

    public synchronized void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public synchronized int getRequestId() {
        return requestId;
    }

    public synchronized void add(DeepData data) {
        items.add(data);
    }

    public synchronized List<DeepData> getItems() {
        return new ArrayList<DeepData>(items);
    }
}
