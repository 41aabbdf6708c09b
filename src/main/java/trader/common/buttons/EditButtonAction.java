/*
 * Opens a dialog to edit one configured button of a ButtonTable. It locates the table's window and
 * builds a ButtonsController from the table's config, its buttons model and the button. Only when
 * the dialog ends with OK does it fire a buttons-changed event on the config.
 */
package trader.common.buttons;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import trader.action.TaggedAction;
import trader.common.tag.TagLabels;
import trader.configuration.data.button.ButtonsController;
import trader.configuration.data.button.ConfigurableButton;

/**
 * An Action to edit a configurable button
 * 
 */

class EditButtonAction extends TaggedAction {

	/**
	 * @param table
	 * @param configButton
	 */
	public EditButtonAction(
		final ButtonTable table,
		final ConfigurableButton configButton) {
		super(TagLabels.EDIT_BUTTON);
		this.table = table;
		this.configButton = configButton;
	}

	@Override
	public void performAction(ActionEvent event) {
		JFrame parent =
			(JFrame) SwingUtilities.windowForComponent(table);
		ButtonsController buttonsController =
			new ButtonsController(
				ButtonTable.configOf(table),
				parent,
				configButton,
				ButtonTable.configOf(table).getButtonsModel(),
				2);
		// Any result other than OK fires nothing.
		if (buttonsController.showDialog()
			== JOptionPane.OK_OPTION) {
			ButtonTable.configOf(table).fireButtonsChanged();
		}
	}
	private final ConfigurableButton configButton;
	final ButtonTable table;
}
