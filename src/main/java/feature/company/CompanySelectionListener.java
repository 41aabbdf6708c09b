/*
 * List selection listener that passes each event's first index to the owning dialog's acceptRow;
 * that index starts the changed range and is not necessarily the selected row.
 */
package feature.company;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class CompanySelectionListener implements ListSelectionListener {
	public void valueChanged(ListSelectionEvent e) {
		CompanyTickerSearchDialog.acceptRow(this.owner, e.getFirstIndex());
	}

	CompanySelectionListener(CompanyTickerSearchDialog parent){
		this.owner = parent;
	}

	final CompanyTickerSearchDialog owner;
}
