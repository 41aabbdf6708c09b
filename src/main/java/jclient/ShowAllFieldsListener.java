/*
 * Forwards each action event from its source to the login window's onShowAllFields handler.
 */
package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowAllFieldsListener
    implements ActionListener
{

    final LoginWindow target;

    public void actionPerformed(ActionEvent e)
    {
        target.onShowAllFields();
    }

    ShowAllFieldsListener(LoginWindow loginWindow)
    {
        target = loginWindow;
    }
}
