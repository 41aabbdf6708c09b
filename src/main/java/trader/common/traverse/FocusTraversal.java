package trader.common.traverse;

import java.awt.Component;

import javax.swing.SwingUtilities;

/**
 * A traversal run on the event thread, for visitors that move the keyboard focus.
 */
public class FocusTraversal extends Traversal {
	protected FocusTraversal(ComponentVisitor visitor, Component root) {
		super(visitor, root);
	}

	public static FocusTraversal create(ComponentVisitor visitor, Component root) {
		return new FocusTraversal(visitor, root);
	}

	public void start() {
		if (SwingUtilities.isEventDispatchThread())
			run();
		else
			SwingUtilities.invokeLater(this);
	}
}
