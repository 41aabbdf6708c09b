/*
 * Exposes a theoretical price set, an invalid-price flag and confidences.
 */
package jalvatra.api;

import calvarel.ia.TheoreticalPriceSet;

public interface PriceScanHandlerITF {
	public TheoreticalPriceSet getPriceScanHandle();
	public boolean isPriceInvalidCategory();
	public Double[] getConfidence();
}
