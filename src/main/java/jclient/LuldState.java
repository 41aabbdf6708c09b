package jclient;

/**
 * The limit-up/limit-down state of a market: active while the price bands halt or limit trading.
 */
public class LuldState {
    private volatile boolean active;

    public boolean isActive() {
        return active;
    }
}
