package feature.company;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jfix.ProductLabel;

/**
 * Bar of check boxes, one per product type found among the search results; the listener hears
 * of each change and getFilter keeps the companies offering a checked type.
 */
class ResultFilter extends JPanel {
	private final List boxes = new ArrayList();
	private final List types = new ArrayList();
	private ChangeListener listener;

	ResultFilter() {
		super(new FlowLayout(FlowLayout.LEFT, 4, 0));
	}

	void setListener(ChangeListener listener) {
		this.listener = listener;
	}

	/** One box per product type found among the results, all checked. */
	void setCompanies(ProductLabel[] labels) {
		cleanUp();
		final ActionListener action = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				fireChanged();
			}
		};
		for (int i = 0; i < labels.length; i++) {
			final JCheckBox box = new JCheckBox(String.valueOf(labels[i]), true);
			box.addActionListener(action);
			boxes.add(box);
			types.add(labels[i].getType());
			add(box);
		}
		revalidate();
		repaint();
	}

	/** Removes the boxes; the listener stays. */
	void cleanUp() {
		removeAll();
		boxes.clear();
		types.clear();
	}

	CompanyFilter getFilter() {
		final List selected = new ArrayList();
		for (int i = 0; i < boxes.size(); i++) {
			if (((JCheckBox) boxes.get(i)).isSelected()) {
				selected.add(types.get(i));
			}
		}
		if (selected.size() == types.size()) {
			return CompanyFilter.ACCEPT_ALL;
		}
		if (selected.isEmpty()) {
			return CompanyFilter.REJECT_ALL;
		}
		return new CompanyFilter() {
			public boolean accepts(CompanyInfo info) {
				final List items = info.getItems();
				for (int i = 0; i < selected.size(); i++) {
					if (items.contains(selected.get(i))) {
						return true;
					}
				}
				return false;
			}
		};
	}

	private void fireChanged() {
		if (listener != null) {
			listener.stateChanged(new ChangeEvent(this));
		}
	}
}
