package jclient.action;

import java.awt.event.ActionEvent;

import jclient.TradingClient;
import trader.action.BaseAction;

class SettingToggleAction extends BaseAction {
    final FileMenu menu;

    SettingToggleAction(FileMenu fileMenu, String name) {
        this.menu = fileMenu;
        super(name);
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        // The auto-save item's check state is stored as the auto-save option the menu reads back.
        // Unchecking the item also clears the active window.
        boolean isSelected = FileMenu.getAutoSaveMenu(this.menu).isSelected();
        TradingClient client = TradingClient.getInstance();
        if (!ViewMenu.BYPASS) {
            client.getSettings().getOptions().setAutoSaveSettings(isSelected);
            if (isSelected) {
                return;
            }
            client = getApp();
        }
        client.setActiveWindow(null);
    }
}
