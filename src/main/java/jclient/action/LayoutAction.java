package jclient.action;

import java.awt.event.ActionEvent;

import jhelp.HelpTopic;
import trader.action.BaseAction;
import trader.common.tag.FieldTag;

class LayoutAction extends BaseAction {
    final ViewMenu menu;

    LayoutAction(ViewMenu menu, FieldTag fieldTag, HelpTopic helpTopic) {
        this.menu = menu;
        super(fieldTag, helpTopic);
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        // Forwards to onLayout on the menu's main window; this action keeps no state of its
        // own.
        ViewMenu.getMainWindow(this.menu).onLayout();
    }
}
