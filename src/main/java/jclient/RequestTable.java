package jclient;

/**
 * A table whose content is asked for again when it is refreshed.
 */
interface RequestTable {
    void refresh();
}
