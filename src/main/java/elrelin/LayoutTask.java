package elrelin;

import javax.swing.BoundedRangeModel;
import javax.swing.JComponent;
import javax.swing.JScrollPane;

/**
 * Shows the up arrow when the rows are scrolled down and the down arrow when more rows are below.
 */
class LayoutTask implements Runnable {
	final RowEditorPanel owner;
	final JScrollPane pane;
	final JComponent topPanel;
	final JComponent bottomPanel;

	LayoutTask(final RowEditorPanel owner, final JScrollPane pane, final JComponent topPanel, final JComponent bottomPanel) {
		this.owner = owner;
		this.pane = pane;
		this.topPanel = topPanel;
		this.bottomPanel = bottomPanel;
	}

	public void run() {
		final BoundedRangeModel m = pane.getVerticalScrollBar().getModel();
		topPanel.setVisible(m.getValue() > m.getMinimum());
		bottomPanel.setVisible(m.getValue() + m.getExtent() < m.getMaximum());
		owner.revalidate();
	}
}
