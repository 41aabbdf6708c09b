package jclient;

/**
 * Runs the cleaner's market-data check (queued through its coalescing task).
 */
class CheckTask implements Runnable {
    final MarketDataCleaner cleaner;

    CheckTask(MarketDataCleaner cleaner) {
        this.cleaner = cleaner;
    }

    public void run() {
        cleaner.onTimer();
    }
}
