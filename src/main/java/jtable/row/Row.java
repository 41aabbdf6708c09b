package jtable.row;

/**
 * A row of a row table, as handed to selection-model lookups (var.BrabeToAction). No member of it
 * is called by its users.
 */
public interface Row {
}
