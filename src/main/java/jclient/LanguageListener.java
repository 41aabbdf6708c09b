package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The language button (and flag row) of the login window.
 */
class LanguageListener implements ActionListener
{
    private final LoginWindow owner;

    LanguageListener(LoginWindow owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        LoginWindow.selectLanguage(owner);
    }
}
