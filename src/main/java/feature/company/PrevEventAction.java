/*
 * Action that, when performed, asks its owning events panel to show the previous event through
 * CompanyEventsPanel.showPrevious; the given title is passed to BaseAction.
 */
package feature.company;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;

class PrevEventAction extends BaseAction {
	public void actionPerformed(ActionEvent actionEvent) {
		CompanyEventsPanel.showPrevious(this.owner);
	}

	PrevEventAction(CompanyEventsPanel parent, String title){
		super(title);
		this.owner = parent;
	}

	final CompanyEventsPanel owner;
}
