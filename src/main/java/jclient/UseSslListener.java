package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The "Use SSL" box of the login window.
 */
class UseSslListener implements ActionListener
{
    private final LoginWindow owner;

    UseSslListener(LoginWindow owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.onUseSsl();
    }
}
