/*
 * Dialog callback that, on OK, selects its selector group in the client's selectors and then
 * queues the given callback with Log.runLater, so the callback runs after the selection; cancel
 * does nothing.
 */
package feature.company;

import feature.selector.SelectorGroup;
import feature.selector.menu.DialogCallback;

import jutils.Log;

class ConfirmSelectionListener implements DialogCallback {
	public void onOK() {
		CompanyCalendarPanel.getClientStatic().getSelectors().select(this.selector, true);
		Log.runLater(this.callback);
	}

	public void onCancel() {
	}

	ConfirmSelectionListener(CompanyEventsPanel parent, SelectorGroup selector, Runnable callback){
		this.owner = parent;
		this.selector = selector;
		this.callback = callback;
	}

	final CompanyEventsPanel owner;
	final SelectorGroup selector;
	final Runnable callback;
}
