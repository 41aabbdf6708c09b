/*
 * A Swing panel that passes enable(boolean) on to its children, setting each child's enabled state
 * in turn while Flags.mode is 0.
 */
package trader.order.entry.scale;

import java.awt.LayoutManager;

import javax.swing.JPanel;

class EnabledContainer extends JPanel {
	public EnabledContainer(LayoutManager layout) {
		super(layout);
	}

	@Override
	public void enable(boolean enable) {
		int i = 0;

		while (i < getComponentCount()) {
			getComponent(i).setEnabled(enable);
			i++;

			if (Flags.mode != 0) {
				break;
			}
		}
	}
}
