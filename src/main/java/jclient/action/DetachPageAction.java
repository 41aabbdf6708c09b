package jclient.action;

import java.awt.event.ActionEvent;

import jhelp.HelpTopic;

import trader.common.tag.FieldTag;

/**
 * Menu action that calls onDetachPage on the host of its ChartOverlay.
 */
class DetachPageAction extends trader.action.CustomizeLayoutAction {
    final ChartOverlay owner;

    DetachPageAction(ChartOverlay overlay, FieldTag label, HelpTopic topic) {
        super(label, topic);
        this.owner = overlay;
    }

    @Override
    public void performAction(ActionEvent event) {
        ChartOverlay.getHost(this.owner).onDetachPage();
    }
}
