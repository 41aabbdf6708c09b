/*
 * Finds the largest of the values passed to apply.
 */
package jclient;

import jtable.layout.RowValue;

/**
 * The largest of the values.
 */
public class ValueMaxFunction extends jexec.ValueFunction {
	public ValueMaxFunction(RowValue source) {
		super(source);
	}

	public double apply(double[] values) {
		// Empty input gives Double.MAX_VALUE; otherwise the scan starts from the first element, so
		// {3, -1, 7} gives 7.
		if (values.length == 0)
			return Double.MAX_VALUE;
		double max = values[0];
		for (int i = 1; i < values.length; i++)
			max = Math.max(max, values[i]);
		return max;
	}
}
