package feature.company;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;
import trader.common.IconSet;

/** Search button and Enter in the query field: sends the company search. */
class SearchAction extends BaseAction {
	SearchAction(CompanyTickerSearchDialog parent, String title, IconSet icon) {
		super(title, icon);
		this.owner = parent;
	}

	public void actionPerformed(ActionEvent actionEvent) {
		CompanyTickerSearchDialog.runSearch(this.owner);
	}

	final CompanyTickerSearchDialog owner;
}
