package jmdclient;

import jconnection.service.Service;

/**
 * The state of one market data service: whether it is connected and its connection state code
 * (3: waiting to reconnect).
 */
public class ServiceEntry {
    public static final int STATE_RECONNECTING = 3;

    private final Service service;
    private boolean connected;
    private int state;

    public ServiceEntry(Service service) {
        this.service = service;
    }

    public Service getService() {
        return service;
    }

    public boolean isConnected() {
        return connected;
    }

    public int getState() {
        return state;
    }

    public void update(boolean connected, int state) {
        this.connected = connected;
        this.state = state;
    }
}
