package jclient.action;

import java.awt.event.ActionEvent;

import jhelp.HelpTopic;

import trader.common.tag.FieldTag;

/**
 * File menu action: Saves the settings under a name the user picks (a new xml file in the settings folder).
 */
class SaveSettingsAsAction extends trader.action.TaggedAction {
    final FileMenu menu;

    SaveSettingsAsAction(FileMenu fileMenu, FieldTag label, HelpTopic topic) {
        super(label, topic);
        this.menu = fileMenu;
    }

    @Override
    public void performAction(ActionEvent event) {
        FileMenu.invokeSaveAs(this.menu);
    }
}
