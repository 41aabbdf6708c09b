package jcolumn.model;

import jclient.FixOrder;
import jclient.TableRow;

/**
 * Where a column finds the order of a row (the row's own order by default, the scanner's order
 * for scanner rows).
 */
public interface RowOrderSource {
	FixOrder getOrder( TableRow row);
}
