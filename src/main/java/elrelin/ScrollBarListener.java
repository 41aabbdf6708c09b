package elrelin;

import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Shows the up and down arrows only while there is something to scroll to in that direction.
 */
class ScrollBarListener implements ChangeListener {
	final ScrollPanel panel;
	final RowEditorPanel owner;
	final JComponent topPanel;
	final JComponent bottomPanel;

	ScrollBarListener(final ScrollPanel panel, final RowEditorPanel owner, final JComponent topPanel, final JComponent bottomPanel) {
		this.panel = panel;
		this.owner = owner;
		this.topPanel = topPanel;
		this.bottomPanel = bottomPanel;
	}

	public void stateChanged(final ChangeEvent e) {
		RowEditorPanel.delayLayout(owner, ScrollPanel.paneOf(panel), topPanel, bottomPanel);
	}
}
