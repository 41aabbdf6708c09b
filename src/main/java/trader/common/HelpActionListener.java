/*
 * Action listener that opens its context's help topic, doing nothing when the context or its topic
 * is null.
 */
package trader.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jhelp.HelpManager;

/**
 * Opens the help topic of its context.
 */
class HelpActionListener implements ActionListener {
	private final HelpContext context;

	HelpActionListener(HelpContext context) {
		this.context = context;
	}

	public void actionPerformed(ActionEvent e) {
		if (context != null && context.getHelpTopic() != null)
			HelpManager.getInstance().showTopic(context.getHelpTopic());
	}
}
