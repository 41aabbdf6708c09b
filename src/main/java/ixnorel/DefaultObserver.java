package ixnorel;

import java.util.Observable;
import java.util.Observer;

/**
 * An observer that ignores updates (kept to hold a record subscription open).
 */
public class DefaultObserver implements Observer, jclient.RecordObserver {
    public void onRecordUpdate(jclient.ObserverRegistry record) {
    }

    public void update(Observable o, Object arg) {
    }
}
