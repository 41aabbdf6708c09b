package jclient.action;

import java.awt.event.ActionEvent;

import jhelp.HelpTopic;
import trader.action.BaseAction;
import trader.common.tag.FieldTag;

class SortTickersAction extends BaseAction {
    final ChartOverlay overlay;

    SortTickersAction(ChartOverlay chartOverlay, FieldTag fieldTag, HelpTopic helpTopic) {
        this.overlay = chartOverlay;
        super(fieldTag, helpTopic);
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        // Delegates sorting to the overlay's main window; the action event is not used.
        ChartOverlay.getMainWindow(this.overlay).onSortTickers();
    }
}
