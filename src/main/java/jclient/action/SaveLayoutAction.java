package jclient.action;

import java.awt.event.ActionEvent;

import jhelp.HelpTopic;
import trader.action.BaseAction;
import trader.common.tag.FieldTag;

class SaveLayoutAction extends BaseAction {
    final ViewMenu menu;

    SaveLayoutAction(ViewMenu menu, FieldTag fieldTag, HelpTopic helpTopic) {
        this.menu = menu;
        super(fieldTag, helpTopic);
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        // Saves through the application's layout manager; the menu and the event are not used.
        getApp().getLayoutManager().save();
    }
}
