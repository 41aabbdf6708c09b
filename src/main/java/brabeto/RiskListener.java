package brabeto;

import com.ib.jolt.ref.contract.ContractID;

import jclient.OrderContext;

/**
 * Listener of a portfolio's risk: told when a contract's risk data changed, and when a portfolio
 * contract changed.
 */
public interface RiskListener {

	public void onContractUpdate(ContractID id);

	/**
	 * Listeners that follow portfolio-level changes override this; others ignore them.
	 */
	public default void portfolioChanged(OrderContext portfolio) {
	}
}
