/*
 * Help menu action that calls HelpMenu.reload on its owning menu; the action event is ignored.
 */
package jclient.action;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;

class ReloadAction extends BaseAction {
    final HelpMenu menu;

    ReloadAction(HelpMenu helpMenu, String name) {
        this.menu = helpMenu;
        super(name);
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        HelpMenu.reload(this.menu);
    }
}
