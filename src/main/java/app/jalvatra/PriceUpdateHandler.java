package app.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

/**
 * Told of a new price of an underlying.
 */
public interface PriceUpdateHandler {

	public void onUnderlyingPriceChanged(ContractID contractID, Double value);
}
