package jmdclient;

import java.util.List;

/** The market data messages (jccp.DeepData) a payload held, and the decoding status. */
public class DecodedResult {
    private final List items;
    private final int status;

    public DecodedResult(List items, int status) {
        this.items = items;
        this.status = status;
    }

    public List getItems() {
        return items;
    }

    /** The number of messages decoded. */
    public int getStatus() {
        return status;
    }
}
