/*
 * Passes the Cancel button's action to the owning login window's onCancel handler.
 */
package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancel of the login window.
 */
class CancelListener implements ActionListener
{
    private final LoginWindow owner;

    CancelListener(LoginWindow owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.onCancel();
    }
}
