/*
 * Keeps an index of order contexts by contract id, filled through addContract and read through
 * getContract, hasNode and getConids. getConids gathers a contract together with the held
 * contracts whose underlying conid equals it. Every method locks the instance. After dispose the
 * map stays empty and later additions are ignored.
 */
package brabeto;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import jclient.OrderContext;

/**
 * The contracts of a portfolio model and their underlyings: which contracts are held under an
 * underlying.
 */
public class PositionHierarchy {

	private final PortfolioModel portfolio;
	private final PortfolioAdapter adapter;
	private final Map contracts = new HashMap(); // ContractID -> OrderContext
	private PortfolioModel2 model = null;
	private boolean disposed = false;

	public PositionHierarchy(PortfolioModel portfolio, PortfolioAdapter adapter) {
		this.portfolio = portfolio;
		this.adapter = adapter;
	}

	public synchronized void setModel(PortfolioModel2 model) {
		this.model = model;
	}

	public synchronized void addContract(OrderContext ec) {
		// Once disposed, additions are dropped so the cleared map stays empty.
		if (!disposed) {
			// A later context with the same conid replaces the earlier one.
			contracts.put(new ContractID(ec.getConid()), ec);
		}
	}

	public synchronized OrderContext getContract(ContractID id) {
		return (OrderContext) contracts.get(id);
	}

	public synchronized boolean hasNode(ContractID id) {
		return contracts.containsKey(id);
	}

	/**
	 * The contract and the contracts held under it (whose underlying it is).
	 */
	public synchronized Collection getConids(ContractID id) {
		// The linked set puts the requested contract first and holds each id only once, even if a
		// contract names itself as its underlying.
		Set result = new LinkedHashSet();
		if (contracts.containsKey(id)) {
			result.add(id);
		}
		for (Iterator it = contracts.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			OrderContext ec = (OrderContext) e.getValue();
			// Compares raw conids: an id with conid 100 collects every context whose underlying
			// conid is 100.
			if (ec.getUnderlyingConid() == id.getConid()) {
				result.add(e.getKey());
			}
		}
		return result;
	}

	public synchronized void dispose() {
		disposed = true;
		contracts.clear();
		model = null;
	}
}
