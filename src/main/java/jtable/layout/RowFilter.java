package jtable.layout;

import jclient.TableRow;

/**
 * Picks rows of a layout model.
 */
public interface RowFilter {
	boolean accept( TableRow row);
}
