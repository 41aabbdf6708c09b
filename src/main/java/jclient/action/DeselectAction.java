/*
 * Clears the selected state of the menu's main window when triggered; the field tag feeds
 * BaseAction and the event itself is never read.
 */
package jclient.action;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;
import trader.common.tag.FieldTag;

class DeselectAction extends BaseAction {
    final ViewMenu menu;

    DeselectAction(ViewMenu menu, FieldTag fieldTag) {
        this.menu = menu;
        super(fieldTag);
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        ViewMenu.getMainWindow(this.menu).setSelected(false);
    }
}
