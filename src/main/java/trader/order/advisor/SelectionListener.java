package trader.order.advisor;

import trader.cm.ModelListener;

/**
 * The groups changed: the clearing selector refills its combo and selects its entry again.
 */
class SelectionListener implements ModelListener {
	private final ClearingSelector selector;

	SelectionListener(final ClearingSelector selector) {
		this.selector = selector;
	}

	public void modelChanged() {
		selector.applySelection(null, selector.getSelectedGroup());
	}
}
