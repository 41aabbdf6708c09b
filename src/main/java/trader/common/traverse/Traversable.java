package trader.common.traverse;

/**
 * A component that takes a place in its window's keyboard traversal order.
 */
public interface Traversable {
	void setTraversalIndex(int index);
}
