package jclient.action;

import java.awt.event.ActionEvent;

import belvalio.Settings;

import jhelp.HelpTopic;

import trader.common.tag.FieldTag;

/**
 * File menu action: saves the settings to the default settings file of the settings folder,
 * the file that start-up and Restore read, and sends them to the server when they are kept there.
 */
class SaveSettingsAction extends trader.action.TaggedAction {
    final FileMenu menu;

    SaveSettingsAction(FileMenu fileMenu, FieldTag label, HelpTopic topic) {
        super(label, topic);
        this.menu = fileMenu;
    }

    @Override
    public void performAction(ActionEvent event) {
        this.menu.getApp().saveSettingsTo(this.menu.getApp().getSettingsDir() + Settings.ROOT + ".xml");
        this.menu.getHost().uploadSettings();
    }
}
