/*
 * Sums the values passed to apply, or their absolute values once setAbsolute(true) was called; the
 * flag starts false.
 */
package jclient;

import jtable.layout.RowValue;

/**
 * The sum of the values, or of their absolute values.
 */
public class ValueSumFunction extends jexec.ValueFunction {
	private boolean absolute;

	public ValueSumFunction(RowValue source) {
		super(source);
	}

	public void setAbsolute(boolean absolute) {
		this.absolute = absolute;
	}

	public double apply(double[] values) {
		if (values.length == 0)
			return Double.MAX_VALUE;
		double sum = 0;
		for (int i = 0; i < values.length; i++)
			sum += absolute ? Math.abs(values[i]) : values[i];
		return sum;
	}
}
