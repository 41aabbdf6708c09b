package jclient;

/**
 * <h3>Description:</h3>
 * Wraps a request's processor together with the requester's context: it records when the
 * request was sent or refused, and the processor gets the response with the context.
 */
public class TrackedProcessor implements FailureAwareProcessor, ErrorAwareProcessor {
    private final SecDefCallback callback;
    private final SecDefProcessor processor;
    private long sentTime;
    private boolean rejected;

    public TrackedProcessor(SecDefCallback callback, SecDefProcessor processor) {
        this.callback = callback;
        this.processor = processor;
    }

    public SecDefProcessor getProcessor() {
        return processor;
    }

    public SecDefCallback getCallback() {
        return callback;
    }

    public void process(elrelin.SecDefResponse response, TradingClient client, SecDefCallback model) {
        processor.process(response, client, model != null ? model : callback);
    }

    public void onSent() {
        sentTime = System.currentTimeMillis();
    }

    public void onSendRejected() {
        rejected = true;
    }

    public long getSentTime() {
        return sentTime;
    }

    public boolean isSent() {
        return sentTime != 0;
    }

    public boolean isRejected() {
        return rejected;
    }

    /** Passes the failure to the wrapped processor; one that does not listen for failures has it reported. */
    public void onFailure(TradingClient client, String message) {
        if (processor instanceof FailureAwareProcessor) {
            ((FailureAwareProcessor) processor).onFailure(client, message);
        } else if (client != null && message != null) {
            SecDefRequestProcessor.reportRejection(client, message);
        }
    }

    public void onError(String message) {
        if (processor instanceof ErrorAwareProcessor) {
            ((ErrorAwareProcessor) processor).onError(message);
        }
    }

    public String toString() {
        return "Tracked[" + processor + "]";
    }
}
