/*
 * Calls update on the owning ComboOptionsPanel for every action event, without inspecting the
 * event.
 */
package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionsActionListener implements ActionListener {
    final ComboOptionsPanel owner;
    OptionsActionListener(ComboOptionsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        owner.update();
    }
}
