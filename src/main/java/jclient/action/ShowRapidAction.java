package jclient.action;

import java.awt.event.ActionEvent;

import jhelp.HelpTopic;

import trader.common.tag.FieldTag;

/**
 * Menu action that calls onShowRapid on the host of its ChartOverlay.
 */
class ShowRapidAction extends trader.action.CustomizeLayoutAction {
    final ChartOverlay owner;

    ShowRapidAction(ChartOverlay overlay, FieldTag label, HelpTopic topic) {
        super(label, topic);
        this.owner = overlay;
    }

    @Override
    public void performAction(ActionEvent event) {
        ChartOverlay.getHost(this.owner).onShowRapid();
    }
}
