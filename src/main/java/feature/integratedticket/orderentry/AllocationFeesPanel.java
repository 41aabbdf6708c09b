package feature.integratedticket.orderentry;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;

import trader.order.advisor.FeesSelector;

/**
 * The fees selector of the order-entry form. Its combo sits beside the allocation type combo;
 * expanded, the form labels are hidden and the selector shows its own.
 */
class AllocationFeesPanel extends FeesSelector {

	AllocationFeesPanel(final OrderEntryController ctrl) {
		super(ctrl);
	}

	void setExpanded(final boolean expanded) {
		final Component[] children = getComponents();
		for (int i = 0; i < children.length; i++)
			if (children[i] instanceof JLabel)
				children[i].setVisible(expanded);
	}

	/** The combo shown beside the allocation type combo. */
	JComponent selectorComponent() {
		return getSelectionCombo();
	}
}
