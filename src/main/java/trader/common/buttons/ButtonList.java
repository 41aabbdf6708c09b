/*
 * Holds the ConfigurableButtonAction objects built from a button configuration for one
 * ButtonTable. Before setButtons or clearButtons drop the entries, they call refresh on each held
 * action so it lets go of its popup menu.
 */
package trader.common.buttons;

import java.util.ArrayList;

import trader.configuration.data.button.ArButton;
import trader.configuration.data.button.ConfigurableButton;

class ButtonList extends ArrayList {

	/**
	 * @param buttonTable
	 */
	ButtonList(ButtonTable buttonTable) {
		this.table = buttonTable;
	}
	
	/**
	 * Fill the button list
	 * @param buttons
	 */
	public void setButtons( ArButton buttons) {
		// The old actions must be refreshed before clear(), because once cleared they can no
		// longer be reached.
		for( int i=0; i<size(); ++i ) {
			((ConfigurableButtonAction)get(i)).refresh();
		}
		clear();
		for (int k = 0; k < buttons.size(); k++) {
			ConfigurableButton button = buttons.getButton(k);
			ConfigurableButtonAction action =
				new ConfigurableButtonAction(
					table,
					button);
			add(action);
		}
	}
	
	public void clearButtons() {
		for( int i=0; i<size(); ++i) {
			((ConfigurableButtonAction)get(i)).refresh();
		}
		clear();
	}	
	final ButtonTable table;
}
