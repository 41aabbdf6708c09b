/*
 * Fills an ArIndicatorDescriptor with three built-in descriptors and one custom descriptor. It
 * checks the rejection of a duplicate class, the default and standard lists, the size and the
 * built-in copy. A second test runs Momentum and ROC over three closing prices.
 */
package solleza.indicator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

import com.ib.support.indicator.ChartOverlay;

/**
 * Indicator catalogue job: built-ins are found by class name in the catalogue's own order, a
 * class name is taken only once, and the built-in copy leaves custom indicators out.
 */
class IndicatorCatalogueTest {
	/**
	 * Builds a descriptor from a name and a class name, repeating the name for the other text
	 * arguments.
	 */
	private static IndicatorDescriptor builtIn(String name, String cls) {
		return new IndicatorDescriptor(name, cls, name, name, 0, false);
	}

	@Test
	void catalogueOfBuiltInAndCustomIndicators() {
		ArIndicatorDescriptor catalogue = new ArIndicatorDescriptor();
		catalogue.addOrReplace(builtIn("EMA", "com.ib.indicators.ema.ExponentialMovingAvgIndicator"), false);
		catalogue.addOrReplace(builtIn("SMA", "com.ib.indicators.sma.SimpleMovingAvgIndicator"), false);
		IndicatorDescriptor rsi = builtIn("RSI", "com.ib.indicators.rsi.RelativeStrengthIndicator");
		catalogue.addOrReplace(rsi, false);
		// A descriptor with RSI's class name is rejected: addOrReplace returns false even with
		// true as its second argument.
		assertFalse(catalogue.addOrReplace(builtIn("RSI again", rsi.getClassName()), true));

		ChartOverlay[] averages = catalogue.getDefaultDescriptors();
		// SMA comes back before EMA although EMA was added first, so this order is the catalogue's
		// own and not the order of insertion.
		assertEquals("SMA", averages[0].getName());
		assertEquals("EMA", averages[1].getName());
		// Of the three built-ins, one counts as standard.
		assertEquals(1, catalogue.getStandardDescriptors().length);

		catalogue.add(new CustomIndicatorDescriptor("My RSI", rsi));
		catalogue.updateCustomFlag();
		assertEquals(4, catalogue.size());
		// There are four entries in all, and the built-in copy leaves out the custom one, leaving
		// 3.
		assertEquals(3, catalogue.copyBuiltIns().size());
	}

	@Test
	void momentumAndRateOfChangeLookPeriodBarsBack() {
		double[] closes = { 10, 12, 15 };
		// Momentum with period 1 at index 2 gives 15 − 12 = 3. ROC with period 2 gives (15 − 10) /
		// 10 × 100 = 50.
		assertEquals(3.0, new Indicator(builtIn("Momentum", "com.ib.indicators.momentum.MomentumIndicator"), 1).compute(closes)[2], 1e-9);
		assertEquals(50.0, new Indicator(builtIn("ROC", "com.ib.indicators.roc.RateOfChangeIndicator"), 2).compute(closes)[2], 1e-9);
	}
}
