package jclient.action;

import java.awt.event.ActionEvent;

import jhelp.HelpTopic;
import veldaren.newpage.NewPageDialog;
import trader.action.BaseAction;
import trader.common.tag.FieldTag;

class NewPageAction extends BaseAction {
    final ChartOverlay overlay;

    NewPageAction(ChartOverlay chartOverlay, FieldTag fieldTag, HelpTopic helpTopic) {
        this.overlay = chartOverlay;
        super(fieldTag, helpTopic);
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        // Opens the new-page dialog for the whole application; the overlay field is not consulted
        // here.
        NewPageDialog.show(getApp());
    }
}
