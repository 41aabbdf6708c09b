/*
 * Subscribes the owner's contracts to theoretical price sets once start is called. Each callback,
 * whether a set arrived or was rejected, records its conid. isComplete compares that count with
 * the owner's current contract count.
 */
package brabeto;

import com.ib.jolt.ref.contract.ContractID;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import jclient.OrderContext;

import calvarel.ia.TheoreticalPriceSet;

import var.TpsCallback;
import var.TpsManager;

/**
 * The theoretical price sets of a checked portfolio's contracts, subscribed once the covariance
 * check is done.
 */
public class ContractSet extends TpsCallback {

	private final PortfolioState2 owner;
	/**
	 * A set, so repeated callbacks for one conid count only once.
	 */
	private final Set received = new HashSet();

	public ContractSet(PortfolioState2 owner) {
		this.owner = owner;
	}

	public void start() {
		Set conids = new HashSet();
		for (Iterator it = PortfolioState2.getContracts(owner).iterator(); it.hasNext();) {
			conids.add(new ContractID(((OrderContext) it.next()).getConid()));
		}
		TpsManager.getInstance().subscribe(conids, this);
	}

	public synchronized boolean isComplete() {
		// An owner with no contracts is complete at once, and >= keeps it complete if the contract
		// list shrinks after answers came in.
		return received.size() >= PortfolioState2.getContracts(owner).size();
	}

	public synchronized void onTps(TheoreticalPriceSet tps) {
		received.add(tps.getConid());
	}

	public synchronized void onTpsRejected(ContractID conid) {
		received.add(conid);
	}
}
