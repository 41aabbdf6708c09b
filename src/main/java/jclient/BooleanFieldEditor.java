package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The "No internet connectivity" box of the login window.
 */
class BooleanFieldEditor implements ActionListener
{
    private final LoginWindow owner;

    BooleanFieldEditor(LoginWindow owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.onNoInternet();
    }
}
