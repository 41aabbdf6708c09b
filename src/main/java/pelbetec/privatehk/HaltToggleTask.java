package pelbetec.privatehk;

import jclient.ContractInfo;
import jclient.OrderContext;

class HaltToggleTask implements Runnable {
	final private HaltResumeTradingAction owner;
	final private OrderContext contract;
	
	HaltToggleTask( HaltResumeTradingAction a0, 
			OrderContext a1) {
		owner = a0;
		contract = a1;
	}
	/**
	 * Flips halted between 0 and 1, so any value other than 1 becomes 1. It then reports the new
	 * value and fires the change.
	 */
	public void run() {
		ContractInfo data = contract.getContractInfo();
		int tal = data.getHalted();
		if (PrivateHotkeyAction.debugMode==false) {
			tal = tal==1 ? 0 : 1;
		}
		data.setHalted(tal);
		owner.getOutput().write("HALTED conid=" + contract.getConid()
													  + " new value=" + data.getHalted());
		data.fireChanged();
	}

};
