/*
 * Wraps one ConfigurableButton so it can run as a ButtonAction in a ButtonTable. createButton
 * builds the Swing button from the configured appearance and attaches a popup menu with edit,
 * remove and add items. That popup is kept in popupAdapter until refresh releases it. ButtonList
 * calls refresh before it discards each action, and refresh expects createButton to have run
 * first.
 */
package trader.common.buttons;

import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.plaf.ButtonUI;

import jclient.popup.AttachablePopupMenu;

import pelbetec.selection.DynamicLabelAction;

import jtoolbar.TooltipBuilder;

import obtator.veldaren.plaf.JtsRoundedButtonUI;
import veldaren.MnemonicAssigner;

import jutils.Log;

import trader.action.ButtonAction;
import trader.common.Icons;
import trader.common.Refreshable;
import trader.common.traverse.PopupPosition;
import trader.configuration.data.button.ConfigurableButton;

/**
 * An action that runs a configured button action. This allows the contents
 * of the buton to be changed via the GUI.
 *
 */

public class ConfigurableButtonAction
	extends ButtonAction
	implements Refreshable {

	/**
	 * @param table
	 * @param buttonData
	 */
	public ConfigurableButtonAction(ButtonTable table, ConfigurableButton buttonData) {
		super(null, buttonData.getAction(), buttonData.getAppearance().getTitle(), Icons.NULL_ARTWORK);
		this.table = table;
		this.configButton = buttonData;
	}
	
	/**
	 * @return ConfigurableButton
	 */
	protected ConfigurableButton getConfigButton() {
		return configButton;
	}

    @Override
	public JButton createButton() {
		final JButton button;
		// A dynamic button is made only when the action supports dynamic labels and the appearance
		// turns them on; every other case gets a plain button.
		if (configButton.getAction() instanceof DynamicLabelAction) {
			button = configButton.getAppearance().isDynamicLabel() ? super.createDynamicButton() : super.createButton();
		} else {
			button = super.createButton();
		}
		button.setUI((ButtonUI) JtsRoundedButtonUI.createUI(button));
		
		// Without a configured background, the background set by the rounded UI stays.
		if (configButton.getAppearance().hasBackground()) {
			button.setBackground(configButton.getAppearance().getBackground());
		}
		
		button.setForeground(configButton.getAppearance().getForeground());		
		
		// An empty or whitespace-only title becomes one space. For example, "  " becomes " ", and
		// a marked action then reads " *".
		if( button.getText().trim().length() == 0 ) {
			button.setText(" ");
		}
		if( getTargetAction().isMarked()) {
			button.setText( button.getText() + "*");
		}
		// The tooltip is built from the final text, including any "*" marker, and converted to
		// HTML.
		button.setToolTipText(Log.toHtml(TooltipBuilder.build(ButtonTable.configOf(table).getContext(), getActionKey(), getTargetAction(), button.getText())));
		// Each createButton call replaces popupAdapter, so only the most recent popup is refreshed
		// later.
		popupAdapter = createPopupMenu(button);
		return button;
	}
	
	private AttachablePopupMenu createPopupMenu(final Container comp ) {
		AttachablePopupMenu menu = new AttachablePopupMenu();
		JMenuItem menuItem = new EditButtonAction(table,configButton).createMenuItem();
		JMenuItem deleteMenuItem = new RemoveButtonAction(table,configButton).createMenuItem();
		JMenuItem addToInsertMenuItem = ButtonTable.insertActionsOf(table).createAddItem(ButtonTable.contextOf(table).getId());

		// Edit and remove are enabled only when the buttons model reports this button as editable;
		// the add item is left as it was created.
		boolean enableState = ButtonTable.configOf(table).getButtonsModel().isEditable(configButton);
		menuItem.setEnabled(enableState);
		deleteMenuItem.setEnabled(enableState);
		
		MnemonicAssigner menuHandler = new MnemonicAssigner(); 
		menuHandler.addItem(menuItem);
		menuHandler.addItem(deleteMenuItem);
		menuHandler.addItem(addToInsertMenuItem);
		menuHandler.assign();
		
		menu.addItem(menuItem);
		menu.addItem(deleteMenuItem);
		menu.addSeparator();
		menu.addItem(addToInsertMenuItem);
		menu.attachTo(comp, PopupPosition.DEFAULT);
		return menu;
	}
	
	/**
	 * 
	 * @see trader.common.Refreshable#refresh()
	 */
	public void refresh() {
		// A second call, or a call before any button was created, finds no adapter and only logs a
		// warning.
		if(popupAdapter != null) {
			popupAdapter.refresh();
			popupAdapter = null;
		} else {
			Log.warn("popup adapter should not be null by now");
		}
	}
	private final ConfigurableButton configButton;
	private Refreshable popupAdapter;
	final ButtonTable table;
}
