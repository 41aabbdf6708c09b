/*
 * Forwards each mouse click on a settings panel to a MouseClickTask queued on the Swing event
 * thread, passing the task this adapter and the event.
 */
package lannovio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class BookMouseAdapter extends MouseAdapter {
	final SettingsPanel panel;

	BookMouseAdapter(SettingsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		SwingUtilities.invokeLater(new MouseClickTask(this, e));
	}
}
