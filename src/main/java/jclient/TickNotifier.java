package jclient;

/**
 * <h3>Description:</h3>
 * Tells a price histogram's observers, on the event thread, that the count at a price changed.
 */
class TickNotifier implements Runnable {
    final PriceHistogram histogram;
    final Double price;

    TickNotifier(PriceHistogram histogram, Double price) {
        this.histogram = histogram;
        this.price = price;
    }

    public void run() {
        PriceHistogram.notifyObserversOf(histogram, price);
    }
}
