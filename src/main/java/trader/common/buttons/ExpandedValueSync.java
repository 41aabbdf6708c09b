/*
 * Copies an ExpandModel's expanded state into the ExpandAction's "table_expanded" property on each
 * change event. It returns early when the two already agree, so repeated events do not set the
 * property again.
 */
package trader.common.buttons;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ExpandedValueSync implements ChangeListener {

	/**
	 * @param action
	 * @param model
	 */
	ExpandedValueSync(ExpandAction action, ExpandModel model) {
		this.action = action;
		this.model = model;
	}
	
	/**
	 * 
	 * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
	 */
	public void stateChanged(ChangeEvent e) {
		if (action.isExpanded() == model.isExpanded())
			return;
		action.putValue("table_expanded", new Boolean(model.isExpanded()));
		
	}
	final ExpandAction action;
	final ExpandModel model;
}//	class ExpandedValueSync
