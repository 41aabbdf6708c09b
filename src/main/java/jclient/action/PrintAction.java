/*
 * Prints the application's active page through that page's printer; the hotkey menu and the event
 * are stored or passed in but not consulted.
 */
package jclient.action;

import java.awt.event.ActionEvent;

import jhelp.HelpTopic;
import trader.action.BaseAction;
import trader.common.tag.FieldTag;

class PrintAction extends BaseAction {
    final HotkeyMenu menu;

    PrintAction(HotkeyMenu menu, FieldTag fieldTag, HelpTopic helpTopic) {
        this.menu = menu;
        super(fieldTag, helpTopic);
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        getApp().getActivePage().getPrinter().print();
    }
}
