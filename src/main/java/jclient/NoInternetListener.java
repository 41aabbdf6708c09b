package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The "No internet connectivity" box of the login window.
 */
class NoInternetListener implements ActionListener
{
    private final LoginWindow owner;

    NoInternetListener(LoginWindow owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.onNoInternet();
    }
}
