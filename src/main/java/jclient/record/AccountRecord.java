package jclient.record;

import jclient.ObserverRegistry;

/**
 * The record of an account shown by an account row: its name and the observers of its values.
 */
public interface AccountRecord {
    String getAccountName();

    ObserverRegistry getObserverRegistry();
}
