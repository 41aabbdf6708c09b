package jcolumn.sort;

import javax.swing.Icon;
import javax.swing.JTable;

/**
 * Gives the header icon of a sorted column (null for none).
 */
public abstract class SortIconProvider {
	public abstract Icon getIcon( JTable table, int row, int modelColumn, int viewColumn);
}
