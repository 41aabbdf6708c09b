package ia.var;

import com.ib.jolt.ref.contract.ContractID;

import java.util.HashMap;
import java.util.Map;

import app.jalvatra.JalvaTra;

/**
 * The per-underlying value at risk of a portfolio: nodes are added as their data arrive, and the
 * VaR of a node is the worst change of the values accumulated on it over the price grid.
 */
public class DataStore {

	private final JalvaTra model;
	private final BasePriceFeed feed;
	private final Map nodes = new HashMap();  // ContractID -> HierarchyNode
	private final Map vars = new HashMap();   // ContractID -> UnderlyingVar

	public DataStore(JalvaTra model, BasePriceFeed feed) {
		this.model = model;
		this.feed = feed;
	}

	public synchronized void add(HierarchyNode node) {
		nodes.put(node.getContractId(), node);
		vars.remove(node.getContractId());
	}

	public synchronized void evict(ContractID id) {
		nodes.remove(id);
		vars.remove(id);
	}

	public synchronized UnderlyingVar getVar(ContractID id) {
		return (UnderlyingVar) vars.get(id);
	}

	/**
	 * Recomputes the subtree of the node and returns its VaR: the lowest accumulated change, or
	 * Double.MAX_VALUE when the grid can not be priced.
	 */
	public UnderlyingVar computeVar(HierarchyNode node) {
		LeastSquareVar calculator = new LeastSquareVar(model, new ScanContext(feed));
		calculator.updateFrom(node);
		double[] values = calculator.getValues(node);
		double var = Double.MAX_VALUE;
		if (values != null) {
			int index = calculator.findPeakIndex(values);
			if (index >= 0) {
				var = values[index];
			}
		}
		UnderlyingVar result = new UnderlyingVar(node.getContractId(), var);
		synchronized (this) {
			vars.put(node.getContractId(), result);
		}
		return result;
	}
}
