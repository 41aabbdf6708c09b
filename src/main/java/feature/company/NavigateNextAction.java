package feature.company;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;

class NavigateNextAction extends BaseAction {
	public void actionPerformed(ActionEvent actionEvent) {
		// Button action that moves the panel to the next event.
		EventNavigationPanel.goNext(this.owner);
	}

	NavigateNextAction(EventNavigationPanel parent, String title){
		super(title);
		this.owner = parent;
	}

	final EventNavigationPanel owner;
}
