package jclient;

import jutils.Log;

/** The region the session trades in: America or the rest of the world. */
public class Region {
    private boolean america = true;

    public synchronized void toggleAmerica() {
        america = !america;
        Log.info("Region: " + (america ? "America" : "not America"));
    }
}
