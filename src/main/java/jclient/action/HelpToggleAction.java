/*
 * Switches the shared HelpManager into help mode; it passes true on every call, so repeated
 * triggers leave the mode on rather than switching it off.
 */
package jclient.action;

import java.awt.event.ActionEvent;

import jhelp.HelpManager;
import trader.action.BaseAction;

class HelpToggleAction extends BaseAction {
    final HelpMenu menu;

    HelpToggleAction(HelpMenu helpMenu, String name) {
        this.menu = helpMenu;
        super(name);
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        HelpManager.getInstance().setHelpMode(true);
    }
}
