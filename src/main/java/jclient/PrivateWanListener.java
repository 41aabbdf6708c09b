package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The private-network box: enables the server combo and applies the server choice.
 */
class PrivateWanListener implements ActionListener
{
    private final LoginWindow owner;

    PrivateWanListener(LoginWindow owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        LoginWindow.serverComboOf(owner).setEnabled(LoginWindow.privateWanCheckBoxOf(owner).isSelected());
        owner.onServerSelected();
    }
}
