/*
 * OK button action for SelectorDialog. On click it tells the listener OK, hides the dialog, and
 * then reports true to the result callback.
 */
package feature.selector.menu;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;

class OkAction extends TaggedAction {
	final DialogListener listener;
	final ResultCallback resultCallback;
	final SelectorDialog dialog;

	OkAction(SelectorDialog dialog, String name, DialogListener listener, ResultCallback resultCallback) {
		super(name);
		this.dialog = dialog;
		this.listener = listener;
		this.resultCallback = resultCallback;
	}

	@Override
	public void onAction(ActionEvent event) {
		// The listener runs before the dialog is hidden and before the callback.
		this.listener.onOK();
		this.dialog.setVisible(false);
		this.resultCallback.onResult(true);
	}
}
