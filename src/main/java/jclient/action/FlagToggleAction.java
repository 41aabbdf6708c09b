package jclient.action;

import java.awt.event.ActionEvent;

import jclient.MainWindow;
import trader.action.BaseAction;
import trader.common.tag.FieldTag;

class FlagToggleAction extends BaseAction {
    final ViewMenu menu;

    FlagToggleAction(ViewMenu menu, FieldTag fieldTag) {
        this.menu = menu;
        super(fieldTag);
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        MainWindow mainWindow = ViewMenu.getMainWindow(this.menu);
        // Reads the current flag from the display config and sets its inverse. With
        // ViewMenu.BYPASS set, the value is written back unchanged.
        boolean flag = ViewMenu.getMainWindow(this.menu).getContext().getConfig().getDisplay().isFlag();
        if (!ViewMenu.BYPASS) {
            flag = !flag;
        }
        mainWindow.setFlag(flag);
    }
}
