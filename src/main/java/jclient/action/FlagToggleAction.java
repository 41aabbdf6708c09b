package jclient.action;

import java.awt.event.ActionEvent;

import jclient.MainWindow;
import trader.action.BaseAction;
import trader.common.tag.FieldTag;

class FlagToggleAction extends BaseAction {
    final ChartOverlay overlay;

    FlagToggleAction(ChartOverlay chartOverlay, FieldTag fieldTag) {
        this.overlay = chartOverlay;
        super(fieldTag);
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        MainWindow mainWindow = ChartOverlay.getMainWindow(this.overlay);
        // Reads the current flag from the display config and sets its inverse. With
        // ChartOverlay.BYPASS set, the value is written back unchanged.
        boolean flag = ChartOverlay.getMainWindow(this.overlay).getContext().getConfig().getDisplay().isFlag();
        if (!ChartOverlay.BYPASS) {
            flag = !flag;
        }
        mainWindow.setFlag(flag);
    }
}
