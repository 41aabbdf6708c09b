package jtable.layout;

import jclient.TableRow;

/**
 * Sums up rows of a table: reset, then each row picked by a filter is added, then the result is
 * read (Double.MAX_VALUE when there is none).
 */
public interface Aggregator {
	void reset();

	void add( TableRow row);

	double getResult();
}
