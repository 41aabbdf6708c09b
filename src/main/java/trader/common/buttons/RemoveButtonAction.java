/*
 * Deletes one configured button. It removes the button from the config's button list and then
 * fires buttons-changed so listeners see the new list. No confirmation is asked before the
 * removal.
 */
package trader.common.buttons;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.TagLabels;
import trader.configuration.data.button.ConfigurableButton;

/**
 * An Action to remove a configurable button
 * 
 */

class RemoveButtonAction extends TaggedAction {

	/**
	 * Constructor for RemoveButtonAction.
	 * @param table
	 * @param configButton
	 */
	public RemoveButtonAction(
		final ButtonTable table,
		final ConfigurableButton configButton) {
		super(TagLabels.REMOVE_BUTTON);
		this.table = table;
		this.configButton = configButton;
	}

	@Override
	public void performAction(ActionEvent event) {
		// The removal must come before the event, because listeners read the list when the event
		// fires.
		ButtonTable.configOf(table).getButtons().remove(configButton);
		ButtonTable.configOf(table).fireButtonsChanged();
	}
	private final ConfigurableButton configButton;
	final ButtonTable table;
}
