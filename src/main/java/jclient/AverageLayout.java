package jclient;

/**
 * The mean of the remaining order quantities of the rows.
 */
class AverageLayout extends ExpressionWrapper {
	AverageLayout() {
		super(new ValueAverageFunction(new RowValueCalculator()));
	}
}
