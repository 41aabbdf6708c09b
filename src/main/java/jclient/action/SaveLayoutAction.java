package jclient.action;

import java.awt.event.ActionEvent;

import jhelp.HelpTopic;
import trader.action.BaseAction;
import trader.common.tag.FieldTag;

class SaveLayoutAction extends BaseAction {
    final ChartOverlay overlay;

    SaveLayoutAction(ChartOverlay chartOverlay, FieldTag fieldTag, HelpTopic helpTopic) {
        this.overlay = chartOverlay;
        super(fieldTag, helpTopic);
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        // Saves through the application's layout manager; the overlay and the event are not used.
        getApp().getLayoutManager().save();
    }
}
