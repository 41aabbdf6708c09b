package jexec;

import jclient.TableRow;

/**
 * Gives the value a table row is sorted by (Double.MAX_VALUE: none).
 */
public interface SortValueProvider {
    double getSortValue(TableRow row);
}
