package brabeto;

import com.ib.jolt.ref.contract.ContractID;

import java.util.HashSet;
import java.util.Set;

import jclient.OrderContext;

/**
 * The risk listeners of one portfolio feed and the contracts it follows. Changes are handed to the
 * listeners on the shared analysis queue; nothing is sent once the registry is disposed.
 */
public class ListenerRegistry {

	private final HashSet listeners = new HashSet();
	private final Set contracts = new HashSet();
	private volatile boolean disposed = false;

	public synchronized void addListener(RiskListener listener) {
		listeners.add(listener);
	}

	public synchronized void removeListener(RiskListener listener) {
		listeners.remove(listener);
	}

	public synchronized void addContract(ContractID id) {
		contracts.add(id);
	}

	public synchronized void removeContract(ContractID id) {
		contracts.remove(id);
	}

	/**
	 * A copy of the contracts followed.
	 */
	public synchronized Set getContracts() {
		return new HashSet(contracts);
	}

	public void fireContractChanged(ContractID id) {
		FeedRegistry.getInstance().getQueue().execute(new ContractNotifyTask(this, id));
	}

	public void firePortfolioChanged(OrderContext portfolio) {
		FeedRegistry.getInstance().getQueue().execute(new PortfolioUpdateTask(this, portfolio));
	}

	public synchronized void dispose() {
		disposed = true;
		listeners.clear();
	}

	static synchronized boolean isDisposed(ListenerRegistry registry) {
		return registry.disposed;
	}

	/**
	 * A copy of the listeners, so they may change while it is walked.
	 */
	static HashSet getListeners(ListenerRegistry registry) {
		synchronized (registry) {
			return new HashSet(registry.listeners);
		}
	}
}
