package jclient.action;

import jclient.MainWindow;
import jclient.TradingClient;

import jhelp.HelpMgr;

import pelbetec.HotkeyMgr;

import veldaren.LocalizedMenu;

/**
 * Base menu giving subclasses the main window, its client and its hotkey manager. The menu is
 * registered for help under its name key.
 */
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

    void addAction(trader.action.CustomizeLayoutAction action) {
        add(action.createMenuItem());
    }
}
