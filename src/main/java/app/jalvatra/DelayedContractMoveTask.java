/*
 * Timer task that, when it fires, sets the observer owner's move state to 1 and moves one contract
 * ID from that owner's pending contracts into its moved contracts.
 */
package app.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

import java.util.TimerTask;

class DelayedContractMoveTask extends TimerTask
{
    final ContractID contractId;
    final TpsObserver observer;

    DelayedContractMoveTask(TpsObserver observer, ContractID contractId)
    { this.observer = observer;
        this.contractId = contractId;
    }

    @Override
    public void run()
    { JalvaTraManager.setMoveState(observer.owner, 1);
        // move the contract from the pending to the moved set
        JalvaTraManager.getPendingContracts(observer.owner).remove(contractId);
        JalvaTraManager.getMovedContracts(observer.owner).add(contractId);
    }
}
