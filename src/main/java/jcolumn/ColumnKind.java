package jcolumn;

/**
 * Which family of columns a layout uses.
 */
public enum ColumnKind {
	DEFAULT, SCANNER, PORTFOLIO, OTHER
}
