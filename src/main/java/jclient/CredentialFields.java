package jclient;

import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * The credential fields of a login window: user name and password.
 */
public abstract class CredentialFields
{
    public abstract JTextField getUserField();

    public abstract JPasswordField getPasswordField();

    /** The user name as typed, trimmed. */
    public String getUserText()
    {
        String text = getUserField().getText();
        return text == null ? "" : text.trim();
    }

    /** The password as typed, trimmed. */
    public String getPasswordText()
    {
        return new String(getPasswordField().getPassword()).trim();
    }
}
