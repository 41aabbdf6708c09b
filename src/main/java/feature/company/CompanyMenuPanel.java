/*
 * Sliding panel over a given JPanel with a reserved column count; it accepts every component and
 * keeps a reference to the PanelSwapTask that built it.
 */
package feature.company;

import javax.swing.JComponent;
import javax.swing.JPanel;

import feature.selector.menu.SlidingPanel;

class CompanyMenuPanel extends SlidingPanel {
	@Override
	protected boolean accepts(JComponent component) {
		return true;
	}

	CompanyMenuPanel(PanelSwapTask parent, JPanel source, int reservedColumns){
		super(source, reservedColumns);
		this.owner = parent;
	}

	final PanelSwapTask owner;
}
