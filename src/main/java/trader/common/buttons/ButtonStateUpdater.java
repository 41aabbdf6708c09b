/*
 * Recomputes the enabled state and, where configured, the dynamic labels of a ButtonTable's
 * buttons for the latest selection. setSelection stores a pending selection under a lock, and run
 * takes that selection and clears it. Several setSelection calls before one run are therefore
 * handled once, with the last value, and a run with nothing pending does nothing. resetButtonsOf
 * disables every selection-dependent action without looking at any selection.
 */
package trader.common.buttons;

import java.util.Iterator;

import javax.swing.JButton;

import pelbetec.selection.DynamicLabelAction;
import pelbetec.selection.Selection;
import pelbetec.selection.SelectionAware;
import pelbetec.selection.SelectionFilter;

class ButtonStateUpdater implements Runnable {

	/**
	 * @param buttonTable
	 */
	ButtonStateUpdater(ButtonTable buttonTable) {
		this.table = buttonTable;
		lock = new Object();
	}
	
	/**
	 * @param selection
	 */
	void setSelection(Selection selection) {
		synchronized (lock) {
			this.selection = selection;
		}
	}
	
	/**
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		Selection selection = null;
		synchronized (lock) {
			// A null pending selection means nothing changed since the last run, so the buttons
			// are left as they are.
			if (this.selection == null) {
				return;
			}
			selection = this.selection;
			// The pending value is cleared inside the lock, so a setSelection made while the loop
			// below runs is kept for the next run.
			this.selection = null;
		}

		for (int i = 0; i < ButtonTable.actionsOf(table).size(); i++) {
			ConfigurableButtonAction a = (ConfigurableButtonAction) ButtonTable.actionsOf(
				table).get(i);
			// Actions that are neither SelectionAware nor SelectionFilter keep this default and
			// end up enabled.
			boolean enabled = true;
			if (a.getTargetAction() instanceof SelectionAware) {
				enabled = ((SelectionAware) a.getTargetAction()).isEnabledFor(selection);
			} else if (a.getTargetAction() instanceof SelectionFilter) {
				enabled = ((SelectionFilter) a.getTargetAction()).isEnabledFor(selection);
			}
			a.setEnabled(enabled);

			if (a.getTargetAction() instanceof DynamicLabelAction && a.getConfigButton().getAppearance().isDynamicLabel()) {
				DynamicLabelAction action = (DynamicLabelAction) a.getTargetAction();
				// The same builder gives the button text when passed true and the tooltip when
				// passed false, both from the selection's column and row.
				String buttonActionName = action.buildLabel(selection.getColumn(),selection.getRow(), true);
				String toolTipText = action.buildLabel(selection.getColumn(),selection.getRow(), false);
				// Every JButton in the table whose action is this one gets the new text and
				// tooltip, not just the first match.
				Iterator it = ButtonTable.buttonsOf(table).iterator();
				while (it.hasNext()) {
					JButton button = (JButton) it.next();
					if(button.getAction() == a){
						button.setText(a.getTargetAction().decorate(buttonActionName));
						button.setToolTipText(a.getTargetAction().decorate(toolTipText));
					}
				}
			}
		}
	} //public void run() {

	/**
	 * Only selection-dependent actions are disabled; all other actions keep their current enabled
	 * state.
	 */
	private void resetButtons(){
		int size = ButtonTable.actionsOf(table).size();
		for (int i = 0; i < size; i++) {
			ConfigurableButtonAction a = (ConfigurableButtonAction) ButtonTable.actionsOf(
					table).get(i);
			if (a.getTargetAction() instanceof SelectionAware) {
				a.setEnabled(false);
			} else if (a.getTargetAction() instanceof SelectionFilter) {
				a.setEnabled(false);
			}
		}
	}

	static void resetButtonsOf(ButtonStateUpdater updater) {
		updater.resetButtons();
	}

	/**
	 * Temporal selection
	 */
	private Selection selection;
	private final Object lock;
	final ButtonTable table;
}
