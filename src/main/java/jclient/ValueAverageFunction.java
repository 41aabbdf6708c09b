/*
 * Averages the row values that the ValueFunction hands to apply.
 */
package jclient;

import jtable.layout.RowValue;

/**
 * The mean of the values.
 */
public class ValueAverageFunction extends jexec.ValueFunction {
	public ValueAverageFunction(RowValue source) {
		super(source);
	}

	public double apply(double[] values) {
		// Empty input gives Double.MAX_VALUE rather than 0/0 (NaN); for example {2, 4} gives 3.
		if (values.length == 0)
			return Double.MAX_VALUE;
		double sum = 0;
		for (int i = 0; i < values.length; i++)
			sum += values[i];
		return sum / values.length;
	}
}
