package jauthentication;

import java.awt.Component;

import javax.swing.JOptionPane;

/** Tells the user that the account is locked after too many wrong passwords. */
public class PasswordNoticeFrame {
    public static void showPasswordLockout(Component parent) {
        JOptionPane.showMessageDialog(parent,
                "Your account is locked because of too many failed login attempts.\nPlease try again later.",
                "Login", JOptionPane.WARNING_MESSAGE);
    }
}
