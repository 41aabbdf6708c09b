package jclient;

import jutils.Log;
import jutils.async.AsyncCallback;

/**
 * An asynchronous security-definition request made for a requester's context: the answer goes to
 * the processor together with that context.
 */
public class ContextRequest implements AsyncCallback {
    private final RequestContext context;
    private final ResponseProcessor processor;

    public ContextRequest(RequestContext context, ResponseProcessor processor) {
        this.context = context;
        this.processor = processor;
    }

    public void onComplete(Object result) {
        processor.process((elrelin.SecDefResponse) result, TradingClient.getInstance(), context);
    }

    public void onFailure(String message) {
        Log.warn("security definition request failed: " + message);
    }
}
