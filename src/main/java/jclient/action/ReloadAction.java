package jclient.action;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;

class ReloadAction extends BaseAction {
    final PageMenu menu;

    ReloadAction(PageMenu pageMenu, String name) {
        this.menu = pageMenu;
        super(name);
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        // Delegates to the menu's own reload; this action holds no state.
        PageMenu.reload(this.menu);
    }
}
