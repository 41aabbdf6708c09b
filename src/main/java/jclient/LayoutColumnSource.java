package jclient;

import jcolumn.Layout;
import jtable.basic.IColumn;

/**
 * Gives the columns a row shows for a layout, and whether it shows its layout at all.
 */
public interface LayoutColumnSource {
	IColumn getColumn(Layout layout, int index);

	boolean isLayoutVisible();
}
