package jclient;

import java.util.ArrayList;
import java.util.List;

import jexec.ValueFunction;

import jtable.layout.Aggregator;

/**
 * Runs a value function over the rows a table aggregates: the values of the rows that have one
 * are collected, and the result is the function of them.
 */
class ExpressionWrapper implements Aggregator {
	private final ValueFunction function;
	private final List<Double> values = new ArrayList<Double>();

	ExpressionWrapper(ValueFunction function) {
		this.function = function;
	}

	public void reset() {
		values.clear();
	}

	public void add(TableRow row) {
		double value = function.valueOf(row);
		if (value != Double.MAX_VALUE)
			values.add(Double.valueOf(value));
	}

	/** The values collected so far. */
	double[] getValues() {
		double[] result = new double[values.size()];
		for (int i = 0; i < result.length; i++)
			result[i] = values.get(i).doubleValue();
		return result;
	}

	public double getResult() {
		return function.apply(getValues());
	}
}
