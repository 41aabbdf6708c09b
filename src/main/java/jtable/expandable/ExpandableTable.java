package jtable.expandable;

/**
 * An expandable table whose state (expanded rows, widths) is saved under its name.
 */
public interface ExpandableTable {
	String tableName();
}
