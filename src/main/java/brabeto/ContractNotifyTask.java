/*
 * Runnable that passes one contract update to every RiskListener held by a ListenerRegistry.
 */
package brabeto;

import com.ib.jolt.ref.contract.ContractID;

import java.util.HashSet;

class ContractNotifyTask implements Runnable
{
    final ListenerRegistry owner; 
    final ContractID contract;
    ContractNotifyTask(ListenerRegistry owner_, ContractID contract_) {
        owner=owner_;
        contract=contract_;
    }
    public void run() {
        // The check happens at run time, so a task queued before disposal delivers nothing.
        if (ListenerRegistry.isDisposed(owner))
            return;
        for (RiskListener listener : (HashSet<RiskListener>) ListenerRegistry.getListeners(owner)) {
            listener.onContractUpdate(contract);
        }
    }    
}
