package trader.common.traverse;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JMenu;

/**
 * A depth-first walk over a component and everything inside it (the items of a menu included),
 * telling a visitor of each one.
 */
public class Traversal implements Runnable {
	private final ComponentVisitor visitor;
	private final Component root;

	protected Traversal(ComponentVisitor visitor, Component root) {
		this.visitor = visitor;
		this.root = root;
	}

	public static Traversal of(ComponentVisitor visitor, Component root) {
		return new Traversal(visitor, root);
	}

	public void run() {
		if (root != null)
			walk(root);
	}

	private void walk(Component c) {
		visitor.visit(c);
		Component[] children = c instanceof JMenu ? ((JMenu) c).getMenuComponents()
				: c instanceof Container ? ((Container) c).getComponents() : new Component[0];
		for (int i = 0; i < children.length; i++)
			walk(children[i]);
		visitor.afterVisit(c);
	}
}
