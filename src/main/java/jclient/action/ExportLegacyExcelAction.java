package jclient.action;

import java.awt.event.ActionEvent;

import jhelp.HelpTopic;

import trader.common.tag.FieldTag;

/**
 * File menu action: Exports the active page as a legacy Excel (comma separated) file, asking for the file name.
 */
class ExportLegacyExcelAction extends trader.action.TaggedAction {
    final FileMenu menu;

    ExportLegacyExcelAction(FileMenu fileMenu, FieldTag label, HelpTopic topic) {
        super(label, topic);
        this.menu = fileMenu;
    }

    @Override
    public void performAction(ActionEvent event) {
        FileMenu.invokeExport(this.menu);
    }
}
