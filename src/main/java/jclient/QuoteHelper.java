package jclient;

/**
 * Whether the rows of a page keep their quotes streaming.
 */
public class QuoteHelper {
    private boolean active;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
