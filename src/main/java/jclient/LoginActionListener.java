package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Login (button, or Enter in the password field): with a credential missing the window shows its
 * error, else it logs in.
 */
class LoginActionListener implements ActionListener
{
    private final LoginWindow owner;

    LoginActionListener(LoginWindow owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        // areCredentialsValid is true when a credential is missing
        if (owner.areCredentialsValid())
        {
            owner.onMissingCredentials();
            return;
        }
        owner.onLogin();
    }
}
