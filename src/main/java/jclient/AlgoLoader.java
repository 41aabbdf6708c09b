package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import feature.xmlalgo.AlgoRequest;

import jutils.Log;

/**
 * Loads the algo parameters of an exchange for the order presets. The server of this client
 * describes no algos, so a request is kept as pending and never answered.
 */
public class AlgoLoader {
    private final List<AlgoRequest> pending = new CopyOnWriteArrayList<AlgoRequest>();

    public void load(AlgoRequest request, RequestMode mode) {
        pending.add(request);
        Log.info("algo parameters requested: " + request + " (" + mode + ")");
    }

    public List<AlgoRequest> getPending() {
        return pending;
    }
}
