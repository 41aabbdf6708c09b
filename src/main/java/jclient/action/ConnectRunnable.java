/*
 * Applies a stored Settings object to the application and then brings the connection state up to
 * date, holding the Log lock for the whole sequence.
 */
package jclient.action;

import belvalio.Settings;

import jutils.Log;

class ConnectRunnable implements Runnable {
    final Settings settings;
    final FileMenu menu;

    ConnectRunnable(FileMenu fileMenu, Settings settings) {
        this.menu = fileMenu;
        this.settings = settings;
    }

    public void run() {
        synchronized (Log.getLock()) {
            this.menu.getApp().applySettings(this.settings);
            // The connection config is read after applySettings, so it reflects whatever that call
            // installed before the handler and main panel are told.
            this.menu.getApp().getSettings().getConnection().getConfig().apply(this.menu.getApp());
            this.menu.getApp().getApiClient().getHandler().onConnected();
            this.menu.getApp().getMainPanel().update();
        }
    }
}
