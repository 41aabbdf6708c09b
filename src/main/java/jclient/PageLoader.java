/*
 * Writes a page of rows into a table model from the page's start row, first growing the model so
 * every row fits.
 */
package jclient;

import java.util.List;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Puts a page of rows into a table model at the page's start row.
 */
class PageLoader
{
		static void load( DefaultTableModel model, jfix.PageData page)
		{
			List rows = page.getRows();
			int end = page.getStart() + rows.size();
			if (model.getRowCount() < end)
			{
				model.setRowCount( end);
			}
			for (int i = 0; i < rows.size(); i++)
			{
				Object row = rows.get( i);
				// Vectors are used as is, arrays become Vectors, anything else fills only column
				// 0; values past the model's columns are dropped.
				Vector values = row instanceof Vector ? (Vector) row
						: row instanceof Object[] ? new Vector( java.util.Arrays.asList( (Object[]) row))
						: new Vector( java.util.Collections.singletonList( row));
				for (int c = 0; c < values.size() && c < model.getColumnCount(); c++)
				{
					model.setValueAt( values.get( c), page.getStart() + i, c);
				}
			}
		}
}
