/*
 * Takes the given column model and keeps it when put on a table.
 */
package jtable.basic;

import javax.swing.table.TableColumnModel;

/**
 * Header of the basic tables.
 */
public class TableHeader extends BasicTableHeader {
	private static final long serialVersionUID = 1L;

	public TableHeader( TableColumnModel model) {
		super( model);
	}
}
