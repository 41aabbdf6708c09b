/*
 * A button action bound to one search dialog; each press hands over to the dialog's onOk, with no
 * checks of its own.
 */
package feature.company;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;

/** OK: takes the selected company. */
class OkButtonAction extends BaseAction {
	OkButtonAction(CompanyTickerSearchDialog parent, String title) {
		super(title);
		this.owner = parent;
	}

	public void actionPerformed(ActionEvent actionEvent) {
		this.owner.onOk();
	}

	final CompanyTickerSearchDialog owner;
}
