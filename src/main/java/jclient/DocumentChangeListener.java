package jclient;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Edits of the user name: the Login button and the store-settings box follow them.
 */
class DocumentChangeListener implements DocumentListener
{
    private final LoginWindow2 owner;

    DocumentChangeListener(LoginWindow2 owner)
    {
        this.owner = owner;
    }

    public void insertUpdate(DocumentEvent e)
    {
        owner.onUserNameChanged();
    }

    public void removeUpdate(DocumentEvent e)
    {
        owner.onUserNameChanged();
    }

    public void changedUpdate(DocumentEvent e)
    {
        owner.onUserNameChanged();
    }
}
