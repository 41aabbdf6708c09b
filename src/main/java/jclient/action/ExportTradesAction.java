package jclient.action;

import java.awt.event.ActionEvent;

import jhelp.HelpTopic;

import trader.common.tag.FieldTag;

/**
 * File menu action: exports the session's trades through the export trades dialog (with no trades
 * it only says so).
 */
class ExportTradesAction extends trader.action.TaggedAction {
    final FileMenu menu;

    ExportTradesAction(FileMenu fileMenu, FieldTag label, HelpTopic topic) {
        super(label, topic);
        this.menu = fileMenu;
    }

    @Override
    public void performAction(ActionEvent event) {
        new ExportTradesDialog(menu.getHost(), menu.getApp()).setRows(menu.getApp().getExecutionLog().getTrades());
    }
}
