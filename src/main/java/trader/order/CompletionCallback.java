package trader.order;

/**
 * Told when a step of an order submission has finished.
 */
public interface CompletionCallback {

    void onComplete(boolean success);
}
