/*
 * Forwards every action of the login window's region combo to onSelectRegion, without reading the
 * event.
 */
package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The region combo of the login window.
 */
class RegionListener implements ActionListener
{
    private final LoginWindow owner;

    RegionListener(LoginWindow owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.onSelectRegion();
    }
}
