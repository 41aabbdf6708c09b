package jcolumn;

/**
 * Marks a column that needs special handling when a layout is applied.
 */
public interface SpecialColumn {
}
