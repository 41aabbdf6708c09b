package jclient;

/**
 * Tells whether a table's rows may not be resorted right now.
 */
interface SortGuard {
    boolean isActive();
}
