package jclient;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Passes closing and closed of the login window to it.
 */
class WindowCloseListener extends WindowAdapter
{
    private final LoginWindow owner;

    WindowCloseListener(LoginWindow owner)
    {
        this.owner = owner;
    }

    public void windowClosing(WindowEvent e)
    {
        owner.onWindowClosing();
    }

    public void windowClosed(WindowEvent e)
    {
        owner.onWindowClosed();
    }
}
