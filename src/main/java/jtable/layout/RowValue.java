package jtable.layout;

import jclient.TableRow;

/**
 * The number a table row gives for totals and sorting (Double.MAX_VALUE: none).
 */
public interface RowValue {
	double valueOf( TableRow row);
}
