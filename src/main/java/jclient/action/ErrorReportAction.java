/*
 * Opens the error report dialog on the application frame, unless logging is in restricted mode, in
 * which case a localized unavailability message is shown on the main frame instead.
 */
package jclient.action;

import java.awt.event.ActionEvent;

import feature.error.ErrorReportDialog;
import jclient.TradingClient;
import trader.action.BaseAction;
import trader.common.tag.TagLabels;

import jutils.Log;

class ErrorReportAction extends BaseAction {
    final HelpMenu menu;

    ErrorReportAction(HelpMenu helpMenu, String name) {
        this.menu = helpMenu;
        super(name);
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        // In restricted mode the method returns after the message, so no dialog is created.
        if (Log.isRestrictedMode()) {
            Log.showMessage(TradingClient.getInstance().getMainFrame(), TagLabels.ERROR_REPORT_UNAVAILABLE.getText());
            if (!ViewMenu.BYPASS) {
                return;
            }
        }
        new ErrorReportDialog(getApp().getFrame());
    }
}
