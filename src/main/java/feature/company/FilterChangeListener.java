package feature.company;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** A change of the result filter refilters the company table. */
class FilterChangeListener implements ChangeListener {
	FilterChangeListener(CompanyTickerSearchDialog parent) {
		this.owner = parent;
	}

	public void stateChanged(ChangeEvent e) {
		this.owner.onFilterChanged();
	}

	final CompanyTickerSearchDialog owner;
}
