/*
 * Makes plain traversals; create only delegates to Traversal.of.
 */
package trader.common.traverse;

import java.awt.Component;

/**
 * Makes traversals.
 */
public class Traversals {
	private Traversals() {
	}

	public static Traversal create(ComponentVisitor visitor, Component root) {
		return Traversal.of(visitor, root);
	}
}
