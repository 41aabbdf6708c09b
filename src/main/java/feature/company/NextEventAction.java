/*
 * Action that, when performed, asks its owning events panel to show the next event through
 * CompanyEventsPanel.showNext; the given title is passed to BaseAction.
 */
package feature.company;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;

class NextEventAction extends BaseAction {
	public void actionPerformed(ActionEvent actionEvent) {
		CompanyEventsPanel.showNext(this.owner);
	}

	NextEventAction(CompanyEventsPanel parent, String title){
		super(title);
		this.owner = parent;
	}

	final CompanyEventsPanel owner;
}
