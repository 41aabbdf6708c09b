/*
 * Wraps a ResultCallback so that an OK answer first marks the group's selection entry selected,
 * inside a beginUpdate and endUpdate pair, and only then forwards the answer.
 */
package feature.selector.menu;

import feature.selector.SelectorController;
import feature.selector.SelectorGroup;

class SelectionConfirmer implements ResultCallback {
	final SelectorController selector;
	final SelectorGroup group;
	final ResultCallback callback;

	SelectionConfirmer(SelectorController selector, SelectorGroup group, ResultCallback callback) {
		this.selector = selector;
		this.group = group;
		this.callback = callback;
	}

	public void onResult(boolean result) {
		if (result) {
			selector.beginUpdate();
			selector.getSelectionModel().getEntry(group).setSelected(true);
			selector.endUpdate();
		}
		// Both true and false are forwarded unchanged.
		callback.onResult(result);
	}
}
