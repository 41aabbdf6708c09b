/*
 * Copies the OptionsPanel check box state into the settings' option value, then calls refresh on
 * the panel's controller.
 */
package calrelor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionToggleListener implements ActionListener {
    final OptionsPanel owner;

    OptionToggleListener(OptionsPanel owner) {
        this.owner = owner;
    }

    /**
     * Invoked when an action occurs.
     */
    @Override
    public void actionPerformed(ActionEvent ev) {
        OptionsPanel.getSettings().setOptionValue(OptionsPanel.getCheckBox(owner).isSelected());
        // The refresh runs after the setting is stored, so it can read the new value.
        OptionsPanel.getController(owner).refresh();
    }

}
