package jclient;

import jfix.PositionType2;

/**
 * Brings the clearing choices of an order panel up to date for the contract it shows.
 */
public class ClearingLookup {
    /** The panel's clearing (its model) is worked out again for the contract of the key and type. */
    void request(int key, String text, PositionType2 type, ClearingModel model) {
        feature.clearing.ClearingUpdater.update(model, model, false);
    }
}
