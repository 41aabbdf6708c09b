/*
 * Action that asks the client's main window to hide its rapid order area.
 */
package jclient;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;
import trader.common.IconSet;
import trader.common.tag.FieldTag;

/**
 * Hides the rapid order area of the main window.
 */
class HideAction extends BaseAction {
    final RapidOrderPanel panel;

    HideAction(RapidOrderPanel panel, FieldTag tag, IconSet icon) {
        super(tag, icon);
        this.panel = panel;
    }

    @Override
    public void performAction(ActionEvent e) {
        MainWindow window = TradingClient.getInstance().getMainWindow();
        // Before the main window exists, the action does nothing.
        if (window != null) {
            window.onHideRapid();
        }
    }
}
