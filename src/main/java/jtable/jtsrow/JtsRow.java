package jtable.jtsrow;

/**
 * A row object of the row tables.
 */
public interface JtsRow {
}
