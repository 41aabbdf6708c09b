package trader.common;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;

import jutils.Log;

/**
 * Selects the next enabled tab of the tabbed pane that holds the event's source.
 */
class NextTabAction extends AbstractAction {

	NextTabAction(String text) {
		super(text);
	}

	public void actionPerformed(ActionEvent event) {
		if (event.getSource() instanceof JComponent) {
			TabNavigation.switchTab((JComponent) event.getSource(), 1);
		} else {
			Log.warn("Unexpected source class:" + event.getSource());
		}
	}
}
