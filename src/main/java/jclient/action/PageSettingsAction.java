package jclient.action;

import java.awt.event.ActionEvent;

import jhelp.HelpTopic;
import trader.action.BaseAction;
import trader.common.tag.FieldTag;

class PageSettingsAction extends BaseAction {
    final ChartOverlay overlay;

    PageSettingsAction(ChartOverlay chartOverlay, FieldTag fieldTag, HelpTopic helpTopic) {
        this.overlay = chartOverlay;
        super(fieldTag, helpTopic);
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        // Calls the overlay directly, unlike sibling actions that go through its main window.
        this.overlay.onPageSettings();
    }
}
