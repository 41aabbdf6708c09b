package trader.common.data;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * The title a table's rows carry when they are dragged or exported: the table's name, else the
 * title of its window, else empty.
 */
public class TableTitles {
	private TableTitles() {
	}

	public static String titleOf(JTable table) {
		if (table == null)
			return "";
		if (table.getName() != null && table.getName().length() > 0)
			return table.getName();
		Component window = SwingUtilities.getWindowAncestor(table);
		if (window instanceof Frame && ((Frame) window).getTitle() != null)
			return ((Frame) window).getTitle();
		if (window instanceof Dialog && ((Dialog) window).getTitle() != null)
			return ((Dialog) window).getTitle();
		return "";
	}
}
