/*
 * Passes the Browse button's action to the login window's onBrowse handler.
 */
package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Browse... of the settings folder.
 */
class BrowseListener implements ActionListener
{
    private final LoginWindow owner;

    BrowseListener(LoginWindow owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.onBrowse();
    }
}
