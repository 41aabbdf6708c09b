package calvarel.ia;

import com.ib.jolt.ref.contract.ContractID;

public interface TheoreticalPriceSetIf {

	/**
	 * What the x values of the set are: absolute underlying prices, or changes of the price in
	 * percent or in price units.
	 */
	public enum UnderDomainType {
		AbsolutePrice, PercentageChange, PriceChange
	}

	
	/**
	 * Main scan; the extended scans are queried separately through hasExtPscan and
	 * getExtPriceScan.
	 */
	PriceScanIf getPriceScan();
	boolean hasExtPscan();
	boolean extReady();
	PriceScanIf[] getExtPriceScan();
	boolean isDomainInPercentage();
	UnderDomainType undDomainType();
	ContractID getConid();
	ContractID getUnderlyingConid();
}
