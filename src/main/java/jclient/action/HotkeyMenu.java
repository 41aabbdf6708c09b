/*
 * Base for the main window's menus. It keeps the host window, registers the menu with the help
 * manager under its name key, wraps tagged actions as menu items and assigns mnemonics. Subclasses
 * add their items first and then call updateMnemonics, which only sees the items present at that
 * time.
 */
package jclient.action;

import jclient.MainWindow;
import jclient.TradingClient;

import jhelp.HelpMgr;

import pelbetec.HotkeyMgr;

import veldaren.LocalizedMenu;

public class HotkeyMenu extends LocalizedMenu {
    private final MainWindow host;

    MainWindow getHost() {
        return host;
    }

    TradingClient getApp() {
        return host.getClient();
    }

    HotkeyMgr getHotkeyMgr() {
        return host.getHotkeyMgr();
    }

    public HotkeyMenu(MainWindow host, String nameKey) {
        super(nameKey);
        this.host = host;
        HelpMgr.getInstance().register(this, nameKey);
    }

    void addAction(trader.action.TaggedAction action) {
        add(action.createMenuItem());
    }

    /** Gives each item as mnemonic the first letter or digit of its text that no item above took. */
    void updateMnemonics() {
        java.util.Set<Character> used = new java.util.HashSet<Character>();
        for (int i = 0; i < getItemCount(); i++) {
            javax.swing.JMenuItem item = getItem(i);
            String text = item == null ? null : item.getText();
            for (int j = 0; text != null && j < text.length(); j++) {
                char c = Character.toUpperCase(text.charAt(j));
                // used.add returns false for a character already taken, so an item whose letters
                // and digits are all taken, or a separator whose item is null, gets no mnemonic.
                if (((c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) && used.add(c)) {
                    item.setMnemonic(c);
                    break;
                }
            }
        }
    }
}
