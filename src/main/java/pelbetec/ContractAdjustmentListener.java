/*
 * Receives the answer to one contract adjustments request and writes it to the log with the
 * contract's symbol and the from and to values given when the listener was made.
 */
package pelbetec;

import jclient.ContractAdjustments;
import jclient.OrderContext;
import jutils.Log;

/** Logs the answer to the contract adjustments request of the private hotkey. */
class ContractAdjustmentListener implements ContractAdjustments.Listener {
	final PrivateHotkeys owner;
	final String from;
	final String to;
	final OrderContext contract;

	ContractAdjustmentListener(PrivateHotkeys owner, String from, String to, OrderContext contract) {
		this.owner = owner;
		this.from = from;
		this.to = to;
		this.contract = contract;
	}

	public void onAdjustments(String text) {
		Log.info("Contract adjustments of " + contract.getSymbol() + " from " + from + " to " + to + ": " + text);
	}

	/**
	 * A failure is logged at info level too, with the reason but without the from and to values.
	 */
	public void onFailed(String reason) {
		Log.info("Contract adjustments of " + contract.getSymbol() + " failed: " + reason);
	}
}
