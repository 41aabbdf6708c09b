package jclient.action;

import java.awt.event.ActionEvent;

import jhelp.HelpTopic;
import trader.action.BaseAction;
import trader.common.tag.FieldTag;

class HideRapidAction extends BaseAction {
    final ViewMenu menu;

    HideRapidAction(ViewMenu menu, FieldTag fieldTag, HelpTopic helpTopic) {
        this.menu = menu;
        super(fieldTag, helpTopic);
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        // Forwards to onHideRapid on the menu's main window; the event is not used.
        ViewMenu.getMainWindow(this.menu).onHideRapid();
    }
}
