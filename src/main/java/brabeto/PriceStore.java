package brabeto;

import com.ib.jolt.ref.contract.ContractID;

import java.util.HashMap;
import java.util.Map;

/**
 * The last known price of each contract of the analysis.
 */
public class PriceStore {

	private final Map prices = new HashMap();

	public synchronized Double getPrice(ContractID id) {
		return (Double) prices.get(id);
	}

	public synchronized void setPrice(ContractID id, double price) {
		prices.put(id, Double.valueOf(price));
	}
}
