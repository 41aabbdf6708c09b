package jclient.action;

import java.awt.event.ActionEvent;

import jhelp.HelpTopic;
import veldaren.newpage.NewPageDialog;
import trader.action.BaseAction;
import trader.common.tag.FieldTag;

class NewPageAction extends BaseAction {
    final ViewMenu menu;

    NewPageAction(ViewMenu menu, FieldTag fieldTag, HelpTopic helpTopic) {
        this.menu = menu;
        super(fieldTag, helpTopic);
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        // Opens the new-page dialog for the whole application; the menu field is not consulted
        // here.
        NewPageDialog.show(getApp());
    }
}
