/*
 * Runs wrapped work at most once across all execute calls.
 */
package jconnection.service;

/** Work that waits until a service is available. */
public class DeferredRequest {
    private final Runnable work;
    private boolean done;

    public DeferredRequest(Runnable work) {
        this.work = work;
    }

    public synchronized void execute() {
        if (done) {
            return;
        }
        // Set before running, so a nested or later call, even after the work throws, never repeats
        // it.
        done = true;
        work.run();
    }

    public boolean isDone() {
        return done;
    }
}
