package app.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

import java.util.HashMap;
import java.util.Map;

import brabeto.FeedRegistry;

/**
 * The price controller of a risk session: keeps the last underlying prices it is given while it
 * runs. It runs while it is enabled and not disabled; start and stop switch it from the session.
 */
public class JalvaTraPriceMgr {

	private final Map prices = new HashMap(); // Integer conid -> Double
	private boolean enabled = false;
	private boolean disabled = false;
	private boolean running = false;

	public synchronized boolean isRunning() {
		return enabled && !disabled;
	}

	public void start() {
		new EnableTask(this, true).run();
	}

	public void stop() {
		new EnableTask(this, false).run();
	}

	public void setDisabled(boolean disable) {
		new DisableTask(this, disable).run();
	}

	static synchronized void setEnableFlag(JalvaTraPriceMgr mgr, boolean enabled) {
		mgr.enabled = enabled;
	}

	static synchronized void setDisableFlag(JalvaTraPriceMgr mgr, boolean disabled) {
		mgr.disabled = disabled;
	}

	/**
	 * Called when isRunning changed: a stopped controller forgets its prices.
	 */
	static void stateChanged(JalvaTraPriceMgr mgr) {
		synchronized (mgr) {
			mgr.running = mgr.isRunning();
			if (!mgr.running) {
				mgr.prices.clear();
			}
		}
	}

	/**
	 * Takes a new price of a contract while running, and shares it with the analysis.
	 */
	public void updatePrice(int conid, double price) {
		synchronized (this) {
			if (!running) {
				return;
			}
			prices.put(Integer.valueOf(conid), Double.valueOf(price));
		}
		FeedRegistry.getInstance().setPrice(new ContractID(conid), price);
	}

	/**
	 * The last price of the contract, or NaN when none arrived.
	 */
	public synchronized double lookupTps(ContractID conid) {
		Double p = (Double) prices.get(Integer.valueOf(conid.getConid()));
		return p == null ? Double.NaN : p.doubleValue();
	}

	public double getPrice(ContractID conid) {
		return lookupTps(conid);
	}
}
