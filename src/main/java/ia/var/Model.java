package ia.var;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jclient.TradingClient;

/**
 * The contract hierarchy of a portfolio (root, underlyings, contracts) with the quantity,
 * multiplier and scale of each contract. Contracts are loaded through HierarchyLoader, which
 * registers their nodes here and hands the top node to the handler.
 */
public class Model {

	/**
	 * Static switch read by the calculators; it keeps its plain default.
	 */
	public static boolean stop;

	/**
	 * Given the top node of every loaded contract and every child added below an attached node.
	 */
	public interface NodeHandler {
		public void accept(HierarchyNode node);
	}

	private final HierarchyNode root = HierarchyNode.createRoot();
	final Map nodes = new HashMap();    // ContractID -> HierarchyNode
	final Set pending = new HashSet();  // ContractIDs still loading
	private final Map quantities = new HashMap();
	private final Map multipliers = new HashMap();
	private final Map scales = new HashMap();
	private final Map hedgeRatios = new HashMap();
	private final Set excluded = new HashSet();
	private boolean loaded = true;

	final NodeHandler handler = new NodeHandler() {
		public void accept(HierarchyNode node) {
			synchronized (Model.this) {
				if (node != root && node.getParent() == null) {
					root.addChild(node);
				}
				if (!node.isRoot()) {
					nodes.put(node.getContractId(), node);
				}
			}
		}
	};

	public HierarchyNode getRoot() {
		return root;
	}

	/**
	 * Loads the hierarchy of a contract: its node and those of its underlyings.
	 */
	public void load(TradingClient client, int conid) {
		synchronized (this) {
			pending.add(new ContractID(conid));
			loaded = false;
		}
		new HierarchyLoader(this, client, conid).resolve();
	}

	/**
	 * Called when no contract is loading any more.
	 */
	protected synchronized void finishLoad() {
		loaded = true;
	}

	public synchronized boolean isLoaded() {
		return loaded;
	}

	/**
	 * Adds a node (and its ancestors' link) to the model under the given parent, or under the root.
	 */
	public synchronized HierarchyNode addNode(ContractID id, HierarchyNode parent) {
		HierarchyNode node = (HierarchyNode) nodes.get(id);
		if (node == null) {
			node = new HierarchyNode(id);
			nodes.put(id, node);
		}
		(parent == null ? root : parent).addChild(node);
		return node;
	}

	public synchronized Collection getAllNodes() {
		return new ArrayList(nodes.values());
	}

	/**
	 * Every node below the root.
	 */
	public synchronized Set getNodes() {
		return new LinkedHashSet(nodes.values());
	}

	/**
	 * The node and all nodes below it; the root itself is left out.
	 */
	public Set getSubtree(HierarchyNode node) {
		Set result = new LinkedHashSet();
		collect(node, result);
		return result;
	}

	/**
	 * The nodes below the given one, children before their parents, then the node itself.
	 */
	public List collectNodes(HierarchyNode node) {
		List result = new ArrayList();
		collectPostOrder(node, result);
		return result;
	}

	private void collect(HierarchyNode node, Set result) {
		if (!node.isRoot()) {
			result.add(node);
		}
		for (Iterator it = node.getChildren().iterator(); it.hasNext();) {
			collect((HierarchyNode) it.next(), result);
		}
	}

	private void collectPostOrder(HierarchyNode node, List result) {
		for (Iterator it = node.getChildren().iterator(); it.hasNext();) {
			collectPostOrder((HierarchyNode) it.next(), result);
		}
		result.add(node);
	}

	public synchronized HierarchyNode findNode(ContractID id) {
		return (HierarchyNode) nodes.get(id);
	}

	/**
	 * Finds a node by conid among all nodes of the tree, also those not registered by id.
	 */
	public HierarchyNode lookupNode(ContractID id) {
		HierarchyNode found = findNode(id);
		if (found != null) {
			return found;
		}
		for (Iterator it = getSubtree(root).iterator(); it.hasNext();) {
			HierarchyNode node = (HierarchyNode) it.next();
			if (id.equals(node.getContractId())) {
				return node;
			}
		}
		return null;
	}

	public synchronized double getQuantity(ContractID id) {
		Double q = (Double) quantities.get(id);
		return q == null ? 0.0 : q.doubleValue();
	}

	public synchronized void setQuantity(ContractID id, double quantity) {
		quantities.put(id, Double.valueOf(quantity));
	}

	public synchronized double getMultiplier(ContractID id) {
		Double m = (Double) multipliers.get(id);
		return m == null ? 1.0 : m.doubleValue();
	}

	public synchronized void setMultiplier(ContractID id, double multiplier) {
		multipliers.put(id, Double.valueOf(multiplier));
	}

	/**
	 * The size the contract is held in (its quantity unless set otherwise).
	 */
	public synchronized double getScale(ContractID id) {
		Double s = (Double) scales.get(id);
		return s == null ? getQuantity(id) : s.doubleValue();
	}

	public synchronized void setScale(ContractID id, double scale) {
		scales.put(id, Double.valueOf(scale));
	}

	/**
	 * The hedge ratio of a contract; 0 when none is set, so the pricer's hedge weight is used.
	 */
	public synchronized double getHedgeRatio(ContractID id) {
		Double h = (Double) hedgeRatios.get(id);
		return h == null ? 0.0 : h.doubleValue();
	}

	public synchronized void setHedgeRatio(ContractID id, double ratio) {
		hedgeRatios.put(id, Double.valueOf(ratio));
	}

	public synchronized boolean isExcluded(HierarchyNode node) {
		return excluded.contains(node.getContractId());
	}

	public synchronized void setExcluded(ContractID id, boolean exclude) {
		if (exclude) {
			excluded.add(id);
		} else {
			excluded.remove(id);
		}
	}
}
