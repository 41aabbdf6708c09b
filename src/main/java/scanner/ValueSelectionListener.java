/*
 * On a combo action, stores the selected Value as the setting value of the panel's source, then
 * refreshes the panel's owner.
 */
package scanner;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ValueSelectionListener implements ActionListener
{
    final ComboSettingPanel selector;
    
    ValueSelectionListener( ComboSettingPanel selector) {
        this.selector = selector;
    }

    public void actionPerformed(ActionEvent e) {
        // The cast expects every combo item to be a Value.
        ComboSettingPanel.getSettingsSource(selector).setSettingValue(
                ( Value)ComboSettingPanel.getCombo(selector).getSelectedItem());
        selector.getOwner().refresh();
    }
};
