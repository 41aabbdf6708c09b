/*
 * Runnable that toggles a contract's halted flag. It reports the new value through the owning
 * action's output, then notifies the contract info's listeners.
 */
package pelbetec.privatehk;

import jclient.ContractInfo;
import jclient.OrderContext;

class HaltToggleTask implements Runnable {
	final private HaltResumeTradingAction owner;
	final private OrderContext contract;
	
	HaltToggleTask( HaltResumeTradingAction owner, 
			OrderContext contract) {
		this.owner = owner;
		this.contract = contract;
	}
	public void run() {
		ContractInfo data = contract.getContractInfo();
		int halted = data.getHalted();
		// Outside debug mode, 1 becomes 0 and any other value becomes 1. In debug mode the value
		// is written back unchanged.
		if (PrivateHotkeyAction.debugMode==false) {
			halted = halted==1 ? 0 : 1;
		}
		data.setHalted(halted);
		owner.getOutput().write("HALTED conid=" + contract.getConid()
													  + " new value=" + data.getHalted());
		data.fireChanged();
	}

};
