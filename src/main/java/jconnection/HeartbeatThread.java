/*
 * Worker thread that calls tick() on a ServiceTask once per interval until it is interrupted,
 * pause() returns false, or ConnectionHub.shortCircuit is set.
 */
package jconnection;

import jutils.Logger;
import jutils.WorkerThread;

public class HeartbeatThread extends WorkerThread {
    private int interval;
    private ServiceTask target;

    public HeartbeatThread(ServiceTask target, int interval, String name) {
        super(name);
        this.target = target;
        this.interval = interval;
    }

    public void run() {
        Logger.info("Starting");

        while (!this.isInterrupted()) {
            if (ConnectionHub.shortCircuit) {
                return;
            }

            // Pausing before ticking means the first tick comes one interval after the thread
            // starts, not at once.
            if (!this.pause(this.interval)) {
                break;
            }

            this.target.tick();
        }

        Logger.info("Terminating");
    }
}
