package jclient.action;

import java.awt.event.ActionEvent;

import jhelp.HelpTopic;
import trader.action.BaseAction;
import trader.common.tag.FieldTag;

class LayoutAction extends BaseAction {
    final ChartOverlay overlay;

    LayoutAction(ChartOverlay chartOverlay, FieldTag fieldTag, HelpTopic helpTopic) {
        this.overlay = chartOverlay;
        super(fieldTag, helpTopic);
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        // Forwards to onLayout on the overlay's main window; this action keeps no state of its
        // own.
        ChartOverlay.getMainWindow(this.overlay).onLayout();
    }
}
