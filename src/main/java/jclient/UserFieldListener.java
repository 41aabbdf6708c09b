package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enter in the user name field: moves to an empty password field, else logs in.
 */
class UserFieldListener implements ActionListener
{
    private final LoginPanel panel;
    private final ActionListener loginAction;

    UserFieldListener(LoginPanel panel, ActionListener loginAction)
    {
        this.panel = panel;
        this.loginAction = loginAction;
    }

    public void actionPerformed(ActionEvent e)
    {
        if (LoginPanel.passwordFieldOf(panel).getPassword().length == 0)
        {
            LoginPanel.passwordFieldOf(panel).requestFocusInWindow();
            return;
        }
        loginAction.actionPerformed(e);
    }
}
