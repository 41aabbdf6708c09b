/*
 * A daemon thread that sleeps for the interval and then sends an empty type '0' message. It stops
 * when interrupted, when the connection is not connected at the top of the loop, or when a send
 * returns false.
 */
package jconnection;

import jfix.FixMessage;

/** Sends a heartbeat (type '0') at a fixed interval until interrupted or the send fails. */
class HeartbeatSender extends Thread {
    private final Connection connection;
    private final int interval;

    HeartbeatSender(Connection connection, int interval, String name) {
        super(name);
        setDaemon(true);
        this.connection = connection;
        // Floored at 100 ms, so an interval of 0 gives 100.
        this.interval = Math.max(interval, 100);
    }

    @Override
    public void run() {
        while (!isInterrupted() && connection.isConnected()) {
            try {
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                return;
            }
            if (!connection.send(new FixMessage('0'))) {
                return;
            }
        }
    }
}
