package jclient;

/**
 * Told when an item (such as the contract of a news feed) arrives or changes.
 */
public interface ItemListener {
    void itemChanged(Object item);
}
