package jclient;

import feature.company.ratios.RatioSet;

/**
 * <h3>Description:</h3>
 * Waits for the fundamentals of a contract's quote feed: the ratios, or a text the server sent
 * instead of them.
 */
public interface SessionListener {
    void onText(String text);

    void onRatios(RatioSet ratios);
}
