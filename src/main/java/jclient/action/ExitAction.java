/*
 * File menu action that saves the settings when the auto-save option is on, logs the exit and ends
 * the JVM. The settings go to the settings directory joined with Settings.ROOT and ".xml".
 */
package jclient.action;

import java.awt.event.ActionEvent;

import belvalio.Settings;

import jhelp.HelpTopic;

import jutils.Log;

import trader.common.tag.FieldTag;

/**
 * File menu action: ends the program, saving the settings first when auto-save is on.
 */
class ExitAction extends trader.action.TaggedAction {
    final FileMenu menu;

    ExitAction(FileMenu fileMenu, FieldTag label, HelpTopic topic) {
        super(label, topic);
        this.menu = fileMenu;
    }

    @Override
    public void performAction(ActionEvent event) {
        if (this.menu.getApp().getSettings().getOptions().isAutoSaveSettings()) {
            this.menu.getApp().saveSettingsTo(this.menu.getApp().getSettingsDir() + Settings.ROOT + ".xml");
        }
        Log.info("Exit chosen from the File menu");
        // Status 0 ends the process at once, so nothing after this call runs.
        System.exit(0);
    }
}
