/*
 * Sliding panel over a given JPanel with reserved columns that accepts every component;
 * PanelSwapTaskReverse creates it over the result filter.
 */
package feature.company;

import javax.swing.JComponent;
import javax.swing.JPanel;

import feature.selector.menu.SlidingPanel;

class TickerMenuPanel extends SlidingPanel {
	@Override
	protected boolean accepts(JComponent component) {
		return true;
	}

	TickerMenuPanel(PanelSwapTaskReverse parent, JPanel source, int reservedColumns){
		super(source, reservedColumns);
		this.owner = parent;
	}

	final PanelSwapTaskReverse owner;
}
