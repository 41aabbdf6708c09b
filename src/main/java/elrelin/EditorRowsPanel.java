package elrelin;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * The panel holding the editor rows; it is as wide as the editor and as tall as its rows.
 */
class EditorRowsPanel extends JPanel {
	final RowEditorPanel owner;

	EditorRowsPanel(final RowEditorPanel owner) {
		this.owner = owner;
	}

	@Override
	public Dimension getMaximumSize() {
		final Dimension d = getPreferredSize();
		return new Dimension(Integer.MAX_VALUE, d.height);
	}
}
