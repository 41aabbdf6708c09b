/*
 * Mirrors the ticker table's selection onto the dialog's OK button.
 */
package feature.company;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** OK is enabled only while a company row is selected. */
class TickerSelectionListener implements ListSelectionListener {
	TickerSelectionListener(CompanyTickerSearchDialog parent) {
		this.owner = parent;
	}

	public void valueChanged(ListSelectionEvent e) {
		// Events fired while the selection is still adjusting are skipped; the settling event that
		// follows sets the button.
		if (e.getValueIsAdjusting()) {
			return;
		}
		// getSelectedRow returns -1 when no row is selected, which disables OK.
		CompanyTickerSearchDialog.getOkButton(this.owner)
				.setEnabled(CompanyTickerSearchDialog.getTickerTable(this.owner).getSelectedRow() >= 0);
	}

	final CompanyTickerSearchDialog owner;
}
