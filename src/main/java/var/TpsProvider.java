/*
 * Read-only access to cached theoretical price sets, implemented by TpsManager.
 */
package var;

import com.ib.jolt.ref.contract.ContractID;

import calvarel.ia.TheoreticalPriceSet;

public interface TpsProvider{
	public TheoreticalPriceSet lookupTps(ContractID conid); // non-blocking, returns cached tps
}
