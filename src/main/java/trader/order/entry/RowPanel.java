package trader.order.entry;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * A panel laying its components in one row, left to right, with a fixed gap between them.
 */
public class RowPanel extends JPanel {
	private final int gap;

	public RowPanel(int gap) {
		this.gap = gap;
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
	}

	@Override
	protected void addImpl(Component comp, Object constraints, int index) {
		if (gap > 0 && getComponentCount() > 0 && index == -1) {
			super.addImpl(Box.createRigidArea(new Dimension(gap, 0)), null, -1);
		}
		super.addImpl(comp, constraints, index);
	}
}
