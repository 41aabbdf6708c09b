package jclient;

/**
 * <h3>Description:</h3>
 * Drops the depth subscription of its record after bad data and lets it subscribe again.
 */
class UnsubscribeTask implements Runnable {
    final DeepRecordSubscription record;

    UnsubscribeTask(DeepRecordSubscription record) {
        this.record = record;
    }

    public void run() {
        DeepRecordSubscription.runRetrySubscription(record);
    }
}
