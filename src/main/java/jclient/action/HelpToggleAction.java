package jclient.action;

import java.awt.event.ActionEvent;

import jhelp.HelpManager;
import trader.action.BaseAction;

class HelpToggleAction extends BaseAction {
    final PageMenu menu;

    HelpToggleAction(PageMenu pageMenu, String name) {
        this.menu = pageMenu;
        super(name);
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        // Always passes true, so this action can only enter help mode.
        HelpManager.getInstance().setHelpMode(true);
    }
}
