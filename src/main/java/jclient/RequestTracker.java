package jclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jfix.PositionType2;

import jutils.Log;

/**
 * Counts the requests the session sends, by kind, and logs each one.
 */
public class RequestTracker {
    private static final Map<PositionType2, Integer> COUNTS = new ConcurrentHashMap<PositionType2, Integer>();

    public void track(PositionType2 kind) {
        int count = COUNTS.merge(kind, Integer.valueOf(1), Integer::sum).intValue();
        Log.info("Request " + kind + " #" + count);
    }
}
