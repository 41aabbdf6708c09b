/*
 * Button handler that asks the ReconnectPanel's Reconnector to reconnect.
 */
package calrelor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReconnectListener implements ActionListener {
    final ReconnectPanel owner;

    ReconnectListener(ReconnectPanel owner) {
        this.owner = owner;
    }

    /**
     * Invoked when an action occurs.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        final Reconnector schedule = ReconnectPanel.getReconnector(owner);
        // If the panel has no Reconnector, the click does nothing.
        if ((schedule != null)) {
            schedule.reconnect();
        }
    }

}
