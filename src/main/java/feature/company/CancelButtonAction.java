package feature.company;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;

/** Cancel: tells the caller's cancel action and closes the dialog. */
class CancelButtonAction extends BaseAction {
	CancelButtonAction(CompanyTickerSearchDialog parent, String title) {
		super(title);
		this.owner = parent;
	}

	public void actionPerformed(ActionEvent actionEvent) {
		CompanyTickerSearchDialog.invokeCancel(this.owner);
	}

	final CompanyTickerSearchDialog owner;
}
