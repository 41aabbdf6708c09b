package jclient;

import jmdclient.ConnectionObserver;

/**
 * <h3>Description:</h3>
 * Receives the answers to a price histogram's query: the traded size at each price goes into the
 * histogram, and the end of the answer makes it active.  A lost connection clears the histogram,
 * a new connection asks again.  A released listener ignores everything.
 */
class HistogramListener implements ConnectionObserver {
    private static int nextRequestId = 1;

    final PriceHistogram histogram;
    private final int requestId;
    private volatile boolean released;
    private volatile boolean lost;

    HistogramListener(PriceHistogram histogram) {
        this.histogram = histogram;
        synchronized (HistogramListener.class) {
            this.requestId = nextRequestId++;
        }
    }

    public int getRequestId() {
        return requestId;
    }

    /** One price level of the answer. */
    public void onPriceLevel(double price, long size) {
        if (!released) {
            histogram.addTick(price, size, false);
        }
    }

    /** The answer is complete. */
    public void onComplete() {
        if (!released) {
            PriceHistogram.activate(histogram);
        }
    }

    public void onConnecting() {
    }

    public void onConnected() {
        if (!released && lost) {
            lost = false;
            PriceHistogram.restart(histogram);
        }
    }

    public void onDisconnected(int code) {
        if (!released) {
            lost = true;
            PriceHistogram.clearOf(histogram);
        }
    }

    static void release(HistogramListener listener) {
        listener.released = true;
    }

    boolean isReleased() {
        return released;
    }
}
