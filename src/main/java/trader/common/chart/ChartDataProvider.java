package trader.common.chart;

import jclient.OrderContext;

/**
 * What a chart embedded in another window shows: the contract whose prices it draws.
 */
public interface ChartDataProvider {
	OrderContext getContract();
}
