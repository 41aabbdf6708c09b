package feature.company.ratios;

import jclient.Contract2;

/**
 * Receives the answer to one ratio request: the parsed ratios, or a text sent in their place.
 */
public interface RatioCallback {
    void onRatios(Contract2 feed, RatioSet ratios);

    void onText(Contract2 feed, String text);
}
