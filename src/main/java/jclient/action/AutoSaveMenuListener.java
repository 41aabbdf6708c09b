/*
 * When the File menu opens, sets its auto-save check box to the auto-save option in the client's
 * current settings, so the tick matches the stored value.
 */
package jclient.action;

import javax.swing.event.MenuEvent;

import jclient.TradingClient;

import veldaren.MenuAdapter;

class AutoSaveMenuListener extends MenuAdapter {
    final FileMenu owner;

    AutoSaveMenuListener(FileMenu fileMenu) {
        this.owner = fileMenu;
    }

    @Override
    public void menuSelected(MenuEvent event) {
        FileMenu.getAutoSaveMenu(this.owner).setSelected(TradingClient.getInstance().getSettings().getOptions().isAutoSaveSettings());
    }
}
