package jclient;

/**
 * The number of the remaining order quantities of the rows.
 */
class CountLayout extends ExpressionWrapper {
	CountLayout() {
		super(new ValueCountFunction(new RowValueCalculator()));
	}
}
