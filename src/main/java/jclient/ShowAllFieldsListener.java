package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowAllFieldsListener
    implements ActionListener
{

    final LoginWindow target;

    public void actionPerformed(ActionEvent actionevent)
    {
        target.onShowAllFields();
    }

    ShowAllFieldsListener(LoginWindow loginwindow)
    {
        target = loginwindow;
    }
}
