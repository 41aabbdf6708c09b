package ia.var;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * A node of a portfolio's contract hierarchy: the root, a portfolio or group, an underlying, or a
 * position's contract. A node keyed by a contract id may have a parent and children; its kind
 * flags tell the calculators how to price it.
 */
public class HierarchyNode {

	private final ContractID contractId;
	private final boolean root;
	private HierarchyNode parent = null;
	private final List children = new ArrayList();
	private final List handlers = new ArrayList();
	private boolean dirty = false;
	private boolean portfolio = false;
	private boolean fixed = false;
	private boolean relative = false;
	private boolean derived = false;
	private boolean aggregate = false;
	private boolean group = false;
	private boolean baseFx = false;

	public HierarchyNode(ContractID contractId) {
		this(contractId, false);
	}

	private HierarchyNode(ContractID contractId, boolean root) {
		this.contractId = contractId;
		this.root = root;
	}

	/**
	 * The root of a hierarchy, above every portfolio; the contracts directly below it are measured
	 * in the base currency, so it stands as the base currency's node. It holds no values of its
	 * own, so it counts as dirty: walks up the hierarchy stop there.
	 */
	public static HierarchyNode createRoot() {
		HierarchyNode root = new HierarchyNode(ContractID.INVALID_CONID, true);
		root.baseFx = true;
		root.dirty = true;
		return root;
	}

	public ContractID getContractId() {
		return contractId;
	}

	public ContractID getConId() {
		return contractId;
	}

	public ContractID getConid() {
		return contractId;
	}

	public synchronized HierarchyNode getParent() {
		return parent;
	}

	public synchronized Set getChildren() {
		return Collections.unmodifiableSet(new LinkedHashSet(children));
	}

	public synchronized boolean hasChildren() {
		return !children.isEmpty();
	}

	/**
	 * Makes the node a child of this one (moving it from its former parent) and tells the
	 * handlers attached here.
	 */
	public void addChild(HierarchyNode child) {
		Object[] copy;
		synchronized (this) {
			if (child.parent == this) {
				return;
			}
			if (child.parent != null) {
				child.parent.removeChild(child);
			}
			child.parent = this;
			children.add(child);
			copy = handlers.toArray();
		}
		for (int i = 0; i < copy.length; i++) {
			((Model.NodeHandler) copy[i]).accept(child);
		}
	}

	public synchronized void removeChild(HierarchyNode child) {
		if (children.remove(child)) {
			child.parent = null;
		}
	}

	/**
	 * Attaches a handler that is given every child added below this node.
	 */
	public synchronized void attach(Model.NodeHandler handler) {
		if (!handlers.contains(handler)) {
			handlers.add(handler);
		}
	}

	public boolean isRoot() {
		return root;
	}

	public boolean isRootNode() {
		return root;
	}

	public synchronized boolean isDirty() {
		return dirty;
	}

	public boolean isPortfolio() {
		return portfolio;
	}

	public void setPortfolio(boolean portfolio) {
		this.portfolio = portfolio;
	}

	/**
	 * A fixed node is priced around a given centre instead of a calculated one.
	 */
	public boolean isFixed() {
		return fixed;
	}

	public void setFixed(boolean fixed) {
		this.fixed = fixed;
	}

	/**
	 * A relative node's scan is in percent changes of its underlying.
	 */
	public boolean isRelative() {
		return relative;
	}

	public void setRelative(boolean relative) {
		this.relative = relative;
	}

	/**
	 * A derived node is priced from its parent and carries no position weight of its own.
	 */
	public boolean isDerived() {
		return derived;
	}

	public void setDerived(boolean derived) {
		this.derived = derived;
	}

	/**
	 * A composite node stands for the contracts below it (a portfolio, group or aggregate).
	 */
	public boolean isComposite() {
		return portfolio || group || aggregate;
	}

	public boolean isAggregate() {
		return aggregate;
	}

	public void setAggregate(boolean aggregate) {
		this.aggregate = aggregate;
	}

	public boolean isGroup() {
		return group;
	}

	public void setGroup(boolean group) {
		this.group = group;
	}

	/**
	 * True for the node of the base currency.
	 */
	public boolean isBaseFx() {
		return baseFx;
	}

	public void setBaseFx(boolean baseFx) {
		this.baseFx = baseFx;
	}

	public String toString() {
		return root ? "ROOT" : "Node[" + contractId + "]";
	}
}
