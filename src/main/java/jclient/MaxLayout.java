package jclient;

/**
 * The largest of the remaining order quantities of the rows.
 */
class MaxLayout extends ExpressionWrapper {
	MaxLayout() {
		super(new ValueMaxFunction(new RowValueCalculator()));
	}
}
