/*
 * Cancels the search dialog it was built for, held in owner, whenever the button or key it is
 * attached to fires; it keeps no state of its own.
 */
package feature.company;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener implements ActionListener {
	public void actionPerformed(ActionEvent e) {
		// Routes the action to the dialog's invokeCancel.
		CompanyTickerSearchDialog.invokeCancel(this.owner);
	}

	CancelActionListener(CompanyTickerSearchDialog parent){
		this.owner = parent;
	}

	final CompanyTickerSearchDialog owner;
}
