package trader.order.confirm;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.LayoutFocusTraversalPolicy;

/**
 * The focus order of a confirmation dialog: the layout order, starting at the given component
 * when there is one.
 */
class DialogFocusPolicy extends LayoutFocusTraversalPolicy {
	final Window owner;
	final Component first;

	DialogFocusPolicy(Window owner, Component first) {
		this.owner = owner;
		this.first = first;
	}

	@Override
	public Component getDefaultComponent(Container root) {
		return first != null ? first : super.getDefaultComponent(root);
	}
}
