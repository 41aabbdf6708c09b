package jconnection;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Turns the close gesture from the window's system menu into a cancel of the owning login progress
 * dialog's login.
 */
class WindowClosingAdapter extends WindowAdapter {
    /**
     * The owner.
     */
    final LoginProgressDialog owner;

    /**
     * Constructor.
     * @param _owner the login progress dialog for which this listener is created.
     */
    WindowClosingAdapter(LoginProgressDialog _owner) {
        owner = _owner;
    }

    /**
     * Invoked when the user attempts to close the window
     * from the window's system menu.
     * @param e the window event.
     */
    @Override
    public void windowClosing(WindowEvent e) {
        LoginProgressDialog.cancel(owner);
    }
}
