package jclient.action;

import java.awt.event.ActionEvent;

import jhelp.HelpTopic;

import trader.common.tag.FieldTag;

/**
 * File menu action: Restores settings from an xml file the user picks.
 */
class RestoreSettingsAction extends trader.action.TaggedAction {
    final FileMenu menu;

    RestoreSettingsAction(FileMenu fileMenu, FieldTag label, HelpTopic topic) {
        super(label, topic);
        this.menu = fileMenu;
    }

    @Override
    public void performAction(ActionEvent event) {
        FileMenu.invokeOpen(this.menu);
    }
}
