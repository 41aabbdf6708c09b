package calvarel.ia;

import com.ib.jolt.ref.contract.ContractID;

public interface TheoreticalPriceSetIf {
	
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
