package jclient;

/**
 * <h3>Description:</h3>
 * Runs the delayed subscription check of its record once the pause between subscriptions is over.
 */
public class DelayBombTask implements Runnable {
    final DeepRecordSubscription record;

    DelayBombTask(DeepRecordSubscription record) {
        this.record = record;
    }

    public void run() {
        DeepRecordSubscription.runCheckSubscription(record);
    }
}
