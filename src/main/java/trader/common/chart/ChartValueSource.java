package trader.common.chart;

import java.awt.Color;

import jclient.OrderContext;

/**
 * An overlay line at a value of the order's contract: drawn in its colour at value times factor,
 * and told the new value when the user drags it.
 */
public interface ChartValueSource extends ChartOverlay {
	OrderContext getOrder();

	double getFactor();

	Color getColor();

	void setValue(double value);
}
