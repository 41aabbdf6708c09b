/*
 * Puts two theoretical price sets into the TpsManager's per-contract map, one for the underlying
 * 8314 and one for contract 9001. The panel gets a registry that maps both conids to contexts.
 * After setContracts, the charts at component indexes 0 and 2 each hold three points. Both share
 * an upper range bound of 110, the larger of the two maxima.
 */
package var;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.jfree.chart.ChartPanel;
import org.junit.jupiter.api.Test;

import calvarel.ia.PriceScan;
import calvarel.ia.TheoreticalPriceSet;
import ia.gui.var.PriceChart;
import jclient.ContextRegistry;
import jclient.OrderContext;

/**
 * The call/put theoretical price charts: the sets of the underlying and of the contract, as the
 * price feed keeps them, are drawn above each other on one y range from 0 to the larger maximum.
 */
class CallPutPricePanelTest {
	static {
		// This is a static initializer, so headless mode is on before the test methods create any
		// component.
		System.setProperty("java.awt.headless", "true");
	}

	/**
	 * Each value gets one price point, at x = 90, 100, 110 and so on, and every set uses 8314 as
	 * its underlying.
	 */
	static TheoreticalPriceSet set(int conid, double... values) {
		TheoreticalPriceSet tps = new TheoreticalPriceSet();
		tps.setConid(conid);
		tps.setUnderlyingConid(8314);
		for (int i = 0; i < values.length; i++) {
			tps.getPriceScanImpl().addPricePoint(90 + 10 * i, values[i]);
		}
		return tps;
	}

	@Test
	void bothChartsShowTheirSetsOnTheSameRange() {
		final Map<Integer, OrderContext> contexts = new HashMap<Integer, OrderContext>();
		contexts.put(8314, new OrderContext(8314, "IBM", null, "SMART", "USD"));
		contexts.put(9001, new OrderContext(9001, "IBM", null, "SMART", "USD"));
		// The map belongs to the TpsManager singleton and is filled directly, so it stays filled
		// for later tests.
		TpsManager.getTpsByContract(TpsManager.getInstance()).put(new com.ib.jolt.ref.contract.ContractID(8314), set(8314, 90, 100, 110));
		TpsManager.getTpsByContract(TpsManager.getInstance()).put(new com.ib.jolt.ref.contract.ContractID(9001), set(9001, 2, 5, 14));
		CallPutPricePanel panel = new CallPutPricePanel(new ContextRegistry() {
			public OrderContext getContext(int conid) {
				return contexts.get(conid);
			}

			public void register(OrderContext context) {
			}
		});
		panel.setContracts(8314, 9001);
		// Indexes 0 and 2 hold the two PriceChart components; index 1 is not checked.
		for (int i : new int[] { 0, 2 }) {
			ChartPanel chart = (ChartPanel) ((PriceChart) panel.getComponent(i)).getComponent(0);
			assertEquals(3, chart.getChart().getXYPlot().getDataset().getItemCount(0));
			// The maxima are 110 and 14, so both ranges top out at 110.
			assertEquals(110, chart.getChart().getXYPlot().getRangeAxis().getUpperBound(), 1e-9);
		}
	}
}
