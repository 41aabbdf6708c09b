package jclient;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter in a credential field presses Login; any other key updates the Login button state.
 */
class EnterKeyListener extends KeyAdapter
{
    private final LoginWindow owner;

    EnterKeyListener(LoginWindow owner)
    {
        this.owner = owner;
    }

    public void keyReleased(KeyEvent e)
    {
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
        {
            owner.getLoginButton().doClick();
        }
        else
        {
            owner.updateLoginButtonState();
        }
    }
}
