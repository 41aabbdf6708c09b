package brabeto;

import java.util.ArrayList;
import java.util.List;

import jclient.OrderContext;

/**
 * The state of a portfolio whose covariances are checked in bulk: its contracts, whether the
 * check answered, whether a reload was asked for meanwhile, and the contract set loaded after it.
 */
public class PortfolioState2 {

	private final List contracts = new ArrayList(); // OrderContext
	private boolean saved = false;
	private boolean reloadRequested = false;
	private ContractSet contractSet = null;

	public PortfolioState2(List contracts) {
		this.contracts.addAll(contracts);
	}

	/**
	 * Checks the covariances of the contracts; the contract set is loaded when all answered.
	 */
	public void check() {
		synchronized (this) {
			reloadRequested = false;
		}
		new BulkCovChecker(this).requestCovariance();
	}

	/**
	 * Checks again (a reload was asked for while the last check ran).
	 */
	public void reload() {
		check();
	}

	public synchronized void requestReload() {
		reloadRequested = true;
	}

	public synchronized boolean isSaved() {
		return saved;
	}

	static List getContracts(PortfolioState2 state) {
		return state.contracts;
	}

	static void setSaved(PortfolioState2 state, boolean saved) {
		synchronized (state) {
			state.saved = saved;
		}
	}

	static boolean isReloadRequested(PortfolioState2 state) {
		synchronized (state) {
			return state.reloadRequested;
		}
	}

	static synchronized ContractSet getContractSet(PortfolioState2 state) {
		return state.contractSet;
	}

	static synchronized void setContractSet(PortfolioState2 state, ContractSet set) {
		state.contractSet = set;
	}
}
