package jclient.action;

import java.awt.event.ActionEvent;

import jhelp.HelpTopic;
import trader.action.BaseAction;
import trader.common.tag.FieldTag;

class SortTickersAction extends BaseAction {
    final ViewMenu menu;

    SortTickersAction(ViewMenu menu, FieldTag fieldTag, HelpTopic helpTopic) {
        this.menu = menu;
        super(fieldTag, helpTopic);
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        // Delegates sorting to the menu's main window; the action event is not used.
        ViewMenu.getMainWindow(this.menu).onSortTickers();
    }
}
