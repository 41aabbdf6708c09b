package jclient.action;

import java.awt.event.ActionEvent;

import jhelp.HelpTopic;
import trader.action.BaseAction;
import trader.common.tag.FieldTag;

class HideRapidAction extends BaseAction {
    final ChartOverlay overlay;

    HideRapidAction(ChartOverlay chartOverlay, FieldTag fieldTag, HelpTopic helpTopic) {
        this.overlay = chartOverlay;
        super(fieldTag, helpTopic);
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        // Forwards to onHideRapid on the overlay's main window; the event is not used.
        ChartOverlay.getMainWindow(this.overlay).onHideRapid();
    }
}
