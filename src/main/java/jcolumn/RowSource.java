package jcolumn;

/** The source a row view reads: an order or a table row. */
public interface RowSource {
}
