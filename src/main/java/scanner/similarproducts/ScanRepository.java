package scanner.similarproducts;

import java.util.concurrent.Executor;

/**
 * Where the results of similar-products scans arrive: a worker refreshes the current target, and
 * every result is handed to its handler on the repository's executor, not on the thread that
 * delivered it.
 */
class ScanRepository {
    /** Runs the scans for a target again. */
    interface Worker {
        void refresh(Object target);
    }

    private final Worker worker;
    private final Executor executor;
    private Object refreshTarget;

    ScanRepository(Worker worker, Executor executor) {
        this.worker = worker;
        this.executor = executor;
    }

    void setRefreshTarget(Object target) {
        refreshTarget = target;
    }

    /** Queues a refresh of the current target on the executor. */
    void scheduleRefresh() {
        executor.execute(new RefreshTask(this));
    }

    /** The callback that passes each result to the handler on the executor. */
    ResultCallback forward(ResultHandler handler) {
        return new ScanResultForwarder(this, handler);
    }

    static Worker worker(ScanRepository r) {
        return r.worker;
    }

    static Object refreshTarget(ScanRepository r) {
        return r.refreshTarget;
    }

    static Executor executor(ScanRepository r) {
        return r.executor;
    }
}
