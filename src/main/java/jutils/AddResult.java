package jutils;

/**
 * What KeyedList.add did.
 */
public enum AddResult {
    INSERT, REPLACE
}
