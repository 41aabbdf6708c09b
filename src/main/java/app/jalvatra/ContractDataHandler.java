package app.jalvatra;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.ContractData;

/**
 * Receives the risk data of the contracts it subscribed to in the {@link SubscriptionRegistry}.
 */
public interface ContractDataHandler {

	public void onContractData(ContractID conId, ContractData data);
}
