package jtable.layout;

/**
 * A table model that names its columns by a stable key (used to save column widths and order).
 */
public interface ColumnKeyModel {
	Object getColumnKey( int modelColumn);
}
