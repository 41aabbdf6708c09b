package jclient;

/**
 * The sum of the position values of the rows.
 */
class TotalLayout extends ExpressionWrapper {
	TotalLayout() {
		super(new ValueSumFunction(null));
	}
}
