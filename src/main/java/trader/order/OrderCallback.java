package trader.order;

/**
 * Tracks whether an order request has been completed.
 */
public class OrderCallback {

    private volatile boolean done;

    public void setDone(boolean done) {
        this.done = done;
    }

    public boolean isDone() {
        return done;
    }
}
