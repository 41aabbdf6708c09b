package jclient;

/**
 * The sum of the remaining order quantities of the rows.
 */
class SumLayout extends ExpressionWrapper {
	SumLayout() {
		super(new ValueSumFunction(new RowValueCalculator()));
	}
}
