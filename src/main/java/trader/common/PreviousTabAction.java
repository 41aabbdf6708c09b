/*
 * Swing action that moves to the previous tab relative to the component that fired it, by passing
 * an offset of -1 to TabNavigation.
 */
package trader.common;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;

import jutils.Log;

class PreviousTabAction extends AbstractAction {

	PreviousTabAction(String text) {
		super(text);
	}

	public void actionPerformed(ActionEvent event) {
		if (event.getSource() instanceof JComponent) {
			TabNavigation.switchTab((JComponent) event.getSource(), -1);
		} else {
			// A source that is not a component is only logged, and no tab changes.
			Log
					.warn("Unexpected source class:"
							+ event.getSource());
		}
	}
}
