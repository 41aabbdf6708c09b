/*
 * Shows the help menu's chart window, creating it on first use from the application's window
 * parent and the session's user, account and server.
 */
package jclient.action;

import java.awt.event.ActionEvent;

import veldaren.ChartWindow;
import trader.action.BaseAction;

class ShowWindowAction extends BaseAction {
    final HelpMenu menu;

    ShowWindowAction(HelpMenu helpMenu, String name) {
        this.menu = helpMenu;
        super(name);
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        ChartWindow chartWindow = HelpMenu.getChartWindow(this.menu);
        if (!ViewMenu.BYPASS) {
            // The window is created once and stored back on the menu, so later triggers show the
            // same window instead of building another.
            if (chartWindow == null) {
                HelpMenu.setChartWindow(this.menu, new ChartWindow(getApp().getWindowParent(), getApp().getSessionInfo().getUserId(), getApp().getSessionInfo().getAccountId(), getApp().getSessionInfo().getServer()));
            }
            chartWindow = HelpMenu.getChartWindow(this.menu);
        }
        chartWindow.setVisible(true);
    }
}
