package jconnection;

/**
 * Spaces out login attempts: the first attempt goes at once, each quick retry waits longer,
 * up to the connection timeout; a pause longer than the timeout starts over.
 */
public class Scheduler {
    private final int maxDelay;
    private int lastDelay;
    private long lastTime;

    public Scheduler(int maxDelay) {
        this.maxDelay = maxDelay;
    }

    public synchronized int nextDelay() {
        long now = System.currentTimeMillis();
        if (lastTime == 0 || now - lastTime > maxDelay + lastDelay) {
            lastDelay = 0;
        } else {
            lastDelay = lastDelay == 0 ? 500 : Math.min(lastDelay * 2, maxDelay);
        }
        lastTime = now;
        return lastDelay;
    }
}
