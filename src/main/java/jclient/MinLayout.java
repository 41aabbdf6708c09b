package jclient;

/**
 * The smallest of the remaining order quantities of the rows.
 */
class MinLayout extends ExpressionWrapper {
	MinLayout() {
		super(new jexec.ValueFunction(new RowValueCalculator()) {
			public double apply(double[] values) {
				if (values.length == 0)
					return Double.MAX_VALUE;
				double min = values[0];
				for (int i = 1; i < values.length; i++)
					min = Math.min(min, values[i]);
				return min;
			}
		});
	}
}
