package trader.common.buttons;

import java.util.Observable;
import java.util.Observer;

import javax.swing.SwingUtilities;

/**
 * Watches the buttons manager and the window settings: any change brings the panel's visibility
 * and buttons up to date on the event thread.
 */
class ButtonsObserver implements Observer, Runnable {

	ButtonsObserver(ButtonsPanel panel) {
		this.panel = panel;
	}

	public void update(Observable o, Object arg) {
		if (SwingUtilities.isEventDispatchThread()) {
			run();
		} else {
			SwingUtilities.invokeLater(this);
		}
	}

	public void run() {
		// A change made by the panel itself while syncing is not echoed back.
		if (ButtonsPanel.isUpdatingOf(panel)) {
			return;
		}
		panel.updateVisibility();
	}
	final ButtonsPanel panel;
}
