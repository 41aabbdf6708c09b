package elrelin;

import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A panel around a chooser (a list of items); with nothing selected, the list is scrolled to its
 * middle item when shown.
 */
class ChooserPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	/** The list of a chooser and the items it shows. */
	interface Chooser {
		javax.swing.JList getList();

		List getItems();
	}

	final Chooser chooser;

	ChooserPanel(final Chooser chooser) {
		this.chooser = chooser;
		add(chooser.getList());
	}

	@Override
	public void addNotify() {
		super.addNotify();
		SwingUtilities.invokeLater(new ListScroller(this));
	}
}
