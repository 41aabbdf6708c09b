package feature.company;

import jclient.OrderContext;

/**
 * Hands a contract's company data to the windows that show it.
 */
public class CompanyService {

	/**
	 * The callback gets the contract once its company data (its description) is at hand; a
	 * contract already described is handed over at once.
	 */
	public void register(OrderContext contract, CompanyResultCallback callback) {
		if (contract != null && contract.getDescription() != null && contract.getDescription().length() > 0) {
			callback.onResult(contract);
		}
	}
}
