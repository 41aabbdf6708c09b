/*
 * Counts the values passed to apply; empty input gives 0, not Double.MAX_VALUE as the other value
 * functions give.
 */
package jclient;

import jtable.layout.RowValue;

/**
 * The number of values.
 */
public class ValueCountFunction extends jexec.ValueFunction {
	public ValueCountFunction(RowValue source) {
		super(source);
	}

	public double apply(double[] values) {
		return values.length;
	}
}
