/*
 * Builds a left-aligned panel with one label that shows the session's current account, or nothing
 * when there is none. A change listener registered with the account manager keeps the label
 * current. The listener is stored as a client property on the panel so that release can find it
 * and unregister it.
 */
package jalrotor.trades;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.TradingClient;

/**
 * Small panels naming the account a window trades; each follows the session's account changes
 * until it is released.
 */
public final class AccountPanels {
    private static final String LISTENER = "AccountPanels.listener";

    private AccountPanels() {
    }

    public static JPanel create() {
        final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
        final JLabel label = new JLabel();
        panel.add(label);
        ChangeListener listener = new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                String account = TradingClient.getInstance().getAccount();
                label.setText(account == null ? "" : "Account: " + account);
            }
        };
        // Calling the listener once with a null event fills the label right away instead of
        // waiting for the first change; the listener never reads its event.
        listener.stateChanged(null);
        panel.putClientProperty(LISTENER, listener);
        TradingClient.getInstance().getAccountManager().addListener(listener);
        return panel;
    }

    public static void release(JPanel panel) {
        Object listener = panel.getClientProperty(LISTENER);
        if (listener instanceof ChangeListener) {
            TradingClient.getInstance().getAccountManager().removeListener((ChangeListener) listener);
            // Clearing the property makes a second release of the same panel do nothing.
            panel.putClientProperty(LISTENER, null);
        }
    }
}
