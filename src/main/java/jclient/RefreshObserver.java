package jclient;

import java.util.Observable;
import java.util.Observer;

/** * I refresh the owner when notified */
class RefreshObserver implements Observer {
    final RefreshableTable owner;

    /**
     * Constructor
     * @param table to refresh
     */
    RefreshObserver(RefreshableTable table) {
        owner = table;
    }

    /**
     * Request refresh of the owner
     * @see java.util.Observer#update(java.util.Observable, java.lang.Object)
     */
    @Override
    public void update(Observable o, Object arg) {
        // Ignores the observable and the argument; every notification triggers a refresh.
        RefreshableTable.refresh(owner);
    }
}
