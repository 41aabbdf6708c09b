package trader.common.traverse;

import java.awt.Component;

/**
 * Told of each component of a traversal: visit before its children, afterVisit after them.
 */
public interface ComponentVisitor {
	void visit(Component component);

	default void afterVisit(Component component) {
	}
}
