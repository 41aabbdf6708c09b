package trader.common.chart;

import jclient.OrderContext;

/**
 * An order whose price is picked on a chart by dragging a marker: its contract, how its marker is
 * drawn, the factor between chart prices and order prices, and where the picked price goes.
 */
public interface OrderSource {
	OrderContext getOrder();

	/** The order type whose style draws the marker. */
	String getMarkerType();

	/** Chart prices are order prices times this. */
	double getPriceMultiplier();

	void setPrice(double price);
}
