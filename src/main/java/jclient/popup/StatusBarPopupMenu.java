package jclient.popup;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jclient.TradingClient;

/**
 * The popup of the main window's frame area: it offers to show the status bar again.
 */
public class StatusBarPopupMenu extends JPopupMenu {
    public StatusBarPopupMenu() {
        JMenuItem status = new JMenuItem("Show Status Bar");
        status.addActionListener(new ToggleStatusListener(this));
        add(status);
    }

    public TradingClient getClient() {
        return TradingClient.getInstance();
    }
}
