/*
 * A TheoreticalPriceSet built directly from a given main scan and optional extra scans.
 */
package calvarel.ia;

public class VirtualTPS extends TheoreticalPriceSet {
	public VirtualTPS(PriceScan psc, PriceScan[] extPscans, UnderDomainType udt) {
		super(udt);
		mainPriceScan = psc;
		if (extPscans != null) 
			addExtPscan(extPscans);
	}
}
