package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A settings folder chosen in the combo of the login window.
 */
class SettingsDirListener implements ActionListener
{
    private final LoginWindow owner;

    SettingsDirListener(LoginWindow owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.onDirSelected();
    }
}
