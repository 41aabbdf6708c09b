package jclient;

import java.util.TimerTask;

/**
 * The cleaner's periodic task: cleans the contract maps.
 */
class CleanTask extends TimerTask {
    final MarketDataCleaner cleaner;

    CleanTask(MarketDataCleaner cleaner) {
        this.cleaner = cleaner;
    }

    public void run() {
        MarketDataCleaner.clean(cleaner);
    }
}
