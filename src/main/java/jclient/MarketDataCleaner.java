package jclient;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Timer;

import iserver.ServerSettings;

import jutils.Log;
import jutils.ThreadNames;
import jutils.thread.CoalescingTask;

/**
 * This class schedules a periodic cleaning of the contract maps and runs market data checks.
 */
public class MarketDataCleaner {
    // delay of the check task
    private static final int MIN_DELAY = 500;

    // cleaning runs every minute
    private static final int PERIOD = 60000;

    private Runnable refreshTask = new CheckTask(this);

    private CoalescingTask wrapperTask = new CoalescingTask(
            "MktDataWrapper", MIN_DELAY, this.refreshTask);

    /**
     * Daemon timer, so it does not keep the JVM alive at exit.
     */
    private Timer cleaner = new Timer(ThreadNames.create("Cleaner"),
            true);

    /** the application */
    private final App owner;

    private final HashSet listeners = new HashSet();

    /**
     * Stays set until the next onTimer consumes it.
     */
    private boolean pendingForce = false;

    MarketDataCleaner(App app) {
        this.owner = app;
    }

    void scheduleCleaning() {
        // First run at once, then every 60000 ms. A Timer cannot be rescheduled after stop cancels
        // it.
        this.cleaner.schedule(new CleanTask(this), 0, PERIOD);
    }

    /** Clear all the contract maps */
    private void cleanMaps() {
        // Skipped while disconnected or closing.
        if (!this.owner.getConnection().isConnected()) {
            return;
        }

        if (this.owner.isClosing()) {
            // don't dump map
            return;
        }

        Log.info("Cleaning maps");
        this.owner.getMarketDataManager().checkSubscriptions(false);

        // The purge holds the Log lock, the same lock used for message dispatch.
        synchronized (Log.lock()) {
            this.owner.getContractCache().purge();
        }

        Log.info("  done");
    }

    public void requestCheck(boolean requestAlgorithms) {
        scheduleCheck(requestAlgorithms, null);
    }

    public void stop() {
        wrapperTask.stop();
        cleaner.cancel();
    }

    /**
     * Runs the check at once in direct server mode, otherwise queues it
     * together with the given listener.
     */
    public void scheduleCheck(boolean requestAlgorithms, MarketDataCheckCallback listener) {
        // Direct mode runs the check at once on the caller's thread; requestAlgorithms and the
        // listener are recorded first so that this run consumes them.
        if (ServerSettings.getInstance().isDirect()) {
            if (!this.owner.isClosing()) {
                synchronized (this) {
                    if (requestAlgorithms) {
                        pendingForce = requestAlgorithms;
                    }
                    if (listener != null) {
                        listeners.add(listener);
                    }
                }
                onTimer();
            }
        }
        else {
            synchronized (this) {
                // Only true is recorded, so a later false request cannot clear a pending algorithm
                // request.
                if (requestAlgorithms) {
                    pendingForce = requestAlgorithms;
                }
                if (listener != null) {
                    listeners.add(listener);
                }
                wrapperTask.trigger();
            }
        }
    }

    protected void onTimer() {
        boolean mustRequesAlgos;
        HashSet copy;
        // Snapshot and reset under the monitor; requests arriving during the check queue up for
        // the next run.
        synchronized (this) {
            mustRequesAlgos = pendingForce;
            copy = new HashSet(listeners);
            pendingForce = false;
            listeners.clear();
        }

        this.owner.getMarketDataManager().checkSubscriptions(mustRequesAlgos);

        // Listeners are notified under the Log lock, outside this object's monitor.
        synchronized (Log.lock()) {
            Iterator iterator = copy.iterator();
            while (iterator.hasNext()) {
                MarketDataCheckCallback listener = (MarketDataCheckCallback) iterator.next();

                listener.onMarketDataChecked();
            }
        }
    }

    static void clean(MarketDataCleaner instance) {
        instance.cleanMaps();
    }
}
