package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancel of the login window.
 */
class ChartEntity implements ActionListener
{
    private final LoginWindow owner;

    ChartEntity(LoginWindow owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.onCancel();
    }
}
