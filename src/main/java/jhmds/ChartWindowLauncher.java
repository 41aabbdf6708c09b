package jhmds;

import jclient.OrderContext;

/**
 * Opens a chart for a contract.
 */
public interface ChartWindowLauncher {
	void launch(OrderContext context);
}
