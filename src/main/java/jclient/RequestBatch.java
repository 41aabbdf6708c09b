package jclient;

import java.util.ArrayList;

/**
 * <h3>Description:</h3>
 * The record requests sent together in one market data request message, in order.
 */
public class RequestBatch extends ArrayList {
    public RequestBatch() {
    }

    public RequestBatch(RecordRequest request) {
        add(request);
    }
}
