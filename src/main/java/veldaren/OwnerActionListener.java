package veldaren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the owning {@link QueryPanel}.
 */
class OwnerActionListener implements ActionListener {
    final QueryPanel owner;

    OwnerActionListener(QueryPanel owner) {
        this.owner = owner;
    }

    /**
     * The event itself is not passed on; every action simply triggers the owner's action.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        QueryPanel.performAction(this.owner);
    }
}
