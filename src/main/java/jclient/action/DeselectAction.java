package jclient.action;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;
import trader.common.tag.FieldTag;

class DeselectAction extends BaseAction {
    final ChartOverlay overlay;

    DeselectAction(ChartOverlay chartOverlay, FieldTag fieldTag) {
        this.overlay = chartOverlay;
        super(fieldTag);
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        // Always passes false, so this action only deselects and never toggles.
        ChartOverlay.getMainWindow(this.overlay).setSelected(false);
    }
}
