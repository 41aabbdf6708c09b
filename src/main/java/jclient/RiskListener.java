package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The region combo of the login window.
 */
class RiskListener implements ActionListener
{
    private final LoginWindow owner;

    RiskListener(LoginWindow owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.onSelectRegion();
    }
}
