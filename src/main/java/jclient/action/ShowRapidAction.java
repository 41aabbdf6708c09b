package jclient.action;

import java.awt.event.ActionEvent;

import jhelp.HelpTopic;

import trader.common.tag.FieldTag;

/**
 * Menu action that calls onShowRapid on the host of its ViewMenu.
 */
class ShowRapidAction extends trader.action.TaggedAction {
    final ViewMenu owner;

    ShowRapidAction(ViewMenu menu, FieldTag label, HelpTopic topic) {
        super(label, topic);
        this.owner = menu;
    }

    @Override
    public void performAction(ActionEvent event) {
        ViewMenu.getHost(this.owner).onShowRapid();
    }
}
