package jclient.action;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import jhelp.HelpTopic;

import trader.common.tag.FieldTag;

/**
 * File menu action: closes the main window as its close box does (the window's own closing
 * handling decides what follows).
 */
class CloseAction extends trader.action.TaggedAction {
    final FileMenu menu;

    CloseAction(FileMenu fileMenu, FieldTag label, HelpTopic topic) {
        super(label, topic);
        this.menu = fileMenu;
    }

    @Override
    public void performAction(ActionEvent event) {
        this.menu.getHost().dispatchEvent(new WindowEvent(this.menu.getHost(), WindowEvent.WINDOW_CLOSING));
    }
}
