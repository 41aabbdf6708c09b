package jclient;

import jexec.ValueFunction;

/**
 * Runs two value functions over the same rows; the result is the first function's result as a
 * percentage of the second's.
 */
class ValueAccumulator extends ExpressionWrapper {
	private final ValueFunction part;
	private final ValueFunction whole;

	ValueAccumulator(ValueFunction part, ValueFunction whole) {
		super(part);
		this.part = part;
		this.whole = whole;
	}

	@Override
	public double getResult() {
		double[] values = getValues();
		double a = part.apply(values);
		double b = whole.apply(values);
		if (a == Double.MAX_VALUE || b == Double.MAX_VALUE || b == 0)
			return Double.MAX_VALUE;
		return 100 * a / b;
	}
}
