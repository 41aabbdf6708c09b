package jclient;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;
import trader.common.IconSet;
import trader.common.tag.FieldTag;

/**
 * Opens the settings of the rapid order panel in the configuration window.
 */
class ConfigAction extends BaseAction {
    final RapidOrderPanel panel;

    ConfigAction(RapidOrderPanel panel, FieldTag tag, IconSet icon) {
        super(tag, icon);
        this.panel = panel;
    }

    @Override
    public void performAction(ActionEvent e) {
        new trader.action.PanelConfigAction("Rapid_Order_Entry").performAction(e);
    }
}
