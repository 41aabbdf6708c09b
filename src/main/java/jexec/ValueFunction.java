package jexec;

import jclient.TableRow;

import jcolumn.portfolio.PositionValueColumn;

import jtable.layout.RowValue;

import jutils.Log;

/**
 * A function of the values of several rows (a sum, a count, an average, a maximum). A row's value
 * comes from the function's source, or is the position value the row shows when it has none.
 */
public abstract class ValueFunction {
    private final RowValue source;

    protected ValueFunction(RowValue source) {
        this.source = source;
    }

    /** The row's value; Double.MAX_VALUE when it has none. */
    public double valueOf(TableRow row) {
        if (source != null) {
            return source.valueOf(row);
        }
        String value = PositionValueColumn.getPositionValue(row);
        return Log.isBlank(value) ? Double.MAX_VALUE : Log.parseDouble(value.replace(",", ""));
    }

    /** The function of the values; Double.MAX_VALUE when there are none. */
    public abstract double apply(double[] values);
}
