package jcolumn;

import jclient.TableRow;

/**
 * Gives the close price of a row (Double.MAX_VALUE when unknown).
 */
public interface ClosePriceSource {
	double getClosePrice( TableRow tr);
}
