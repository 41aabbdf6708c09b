package jclient.action;

import java.awt.event.ActionEvent;

import veldaren.ChartWindow;
import trader.action.BaseAction;

class ShowWindowAction extends BaseAction {
    final PageMenu menu;

    ShowWindowAction(PageMenu pageMenu, String name) {
        this.menu = pageMenu;
        super(name);
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        ChartWindow chartWindow = PageMenu.getChartWindow(this.menu);
        if (!ViewMenu.BYPASS) {
            // The chart window is created on first use and reused afterwards, so user, account and
            // server come from the session at that first open.
            if (chartWindow == null) {
                PageMenu.setChartWindow(this.menu, new ChartWindow(getApp().getWindowParent(), getApp().getSessionInfo().getUserId(), getApp().getSessionInfo().getAccountId(), getApp().getSessionInfo().getServer()));
            }
            chartWindow = PageMenu.getChartWindow(this.menu);
        }
        chartWindow.setVisible(true);
    }
}
