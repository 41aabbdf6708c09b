package jclient;

/**
 * <h3>Description:</h3>
 * Checks the depth subscription of its record on the client thread (subscribes or unsubscribes as the holders need).
 */
class SubscribeTask implements Runnable {
    final DeepRecordSubscription record;

    SubscribeTask(DeepRecordSubscription record) {
        this.record = record;
    }

    public void run() {
        DeepRecordSubscription.runCheckSubscription(record);
    }
}
