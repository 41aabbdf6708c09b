/*
 * Listens to the editor's rows container. On each add or remove it hands the scroll pane, the
 * editor and both arrow panels to RowEditorPanel.delayLayout, so the arrow visibility is checked
 * again.
 */
package elrelin;

import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

import javax.swing.JComponent;

/**
 * Re-checks the scroll arrows when rows are added to or removed from the editor.
 */
class RowsContainerListener implements ContainerListener {
	final ScrollPanel panel;
	final RowEditorPanel owner;
	final JComponent topPanel;
	final JComponent bottomPanel;

	RowsContainerListener(final ScrollPanel panel, final RowEditorPanel owner, final JComponent topPanel, final JComponent bottomPanel) {
		this.panel = panel;
		this.owner = owner;
		this.topPanel = topPanel;
		this.bottomPanel = bottomPanel;
	}

	/**
	 * Adds and removes take the same path, and the event itself is not read.
	 */
	public void componentAdded(final ContainerEvent e) {
		RowEditorPanel.delayLayout(owner, ScrollPanel.paneOf(panel), topPanel, bottomPanel);
	}

	public void componentRemoved(final ContainerEvent e) {
		RowEditorPanel.delayLayout(owner, ScrollPanel.paneOf(panel), topPanel, bottomPanel);
	}
}
