package trader.order.advisor;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

import feature.configure.FeatureOption;

import trader.cm.ModelListener;
import trader.order.entry.TicketSection;

/**
 * The advisor's account groups: the names the group and clearing selectors list. Listeners hear
 * when the names change.
 */
class GroupModel {
	private static final GroupModel INSTANCE = new GroupModel();
	private String[] names = new String[0];
	private final List listeners = new ArrayList();

	static GroupModel instance() {
		return INSTANCE;
	}

	synchronized void setNames(final String[] names) {
		this.names = names == null ? new String[0] : names.clone();
		final Object[] copy = listeners.toArray();
		for (int i = 0; i < copy.length; i++)
			((ModelListener) copy[i]).modelChanged();
	}

	/** Refills the combo: the none entry first, then one option per group. */
	synchronized void fill(final JComboBox combo) {
		combo.removeAllItems();
		combo.addItem(TicketSection.NONE_SELECTED);
		for (int i = 0; i < names.length; i++)
			combo.addItem(new FeatureOption(names[i]));
	}

	synchronized void addListener(final ModelListener l) {
		if (!listeners.contains(l))
			listeners.add(l);
	}

	synchronized void removeListener(final ModelListener l) {
		listeners.remove(l);
	}
}
