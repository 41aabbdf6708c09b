package feature.company;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;

class NavigatePrevAction extends BaseAction {
	public void actionPerformed(ActionEvent actionEvent) {
		// Button action that moves the panel to the previous event.
		EventNavigationPanel.goPrev(this.owner);
	}

	NavigatePrevAction(EventNavigationPanel parent, String title){
		super(title);
		this.owner = parent;
	}

	final EventNavigationPanel owner;
}
