package jclient.action;

import java.awt.event.ActionEvent;

import jhelp.HelpTopic;
import trader.action.BaseAction;
import trader.common.tag.FieldTag;

class PageSettingsAction extends BaseAction {
    final ViewMenu menu;

    PageSettingsAction(ViewMenu menu, FieldTag fieldTag, HelpTopic helpTopic) {
        this.menu = menu;
        super(fieldTag, helpTopic);
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        // Calls the menu directly, unlike sibling actions that go through its main window.
        this.menu.onPageSettings();
    }
}
