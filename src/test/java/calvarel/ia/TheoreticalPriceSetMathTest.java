/*
 * Checks, in one run, linear interpolation on a price scan, the change of scan x values into
 * percent offsets from a base price, and the alias price derived from a primary price.
 */
package calvarel.ia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TheoreticalPriceSetMathTest {

	@Test
	void scanIsInterpolatedPercentizedAndAliased() {
		TheoreticalPriceSet tps = new TheoreticalPriceSet();
		PriceScan scan = tps.getPriceScanImpl();
		scan.addPricePoint(1, 10);
		scan.addPricePoint(2, 20);
		scan.addPricePoint(3, 30);
		// Halfway between the points (1,10) and (2,20), the interpolated value is 15.
		assertEquals(15.0, scan.eval0(1.5), 1e-9);

		tps.percentize(2);
		// x = 3 is 50 % above the base price 2
		assertEquals(50.0, scan.getPoint(2).getX(), 1e-9);

		PriceVarianceRelation relation = new PriceVarianceRelation(1, 2);
		relation.aliasUndPrice(50);
		relation.primaryUndPrice(100);
		relation.ratio(2);
		assertEquals(60.0, relation.getVirtualAliasPrice(110), 1e-9);
	}
}
