package jclient.action;

import java.awt.event.ActionEvent;
import java.io.File;

import veldaren.FileChooser;

/**
 * Export trades dialog action: picks the export file with a file chooser opened at the folder of
 * the current path, and writes the chosen path into the path field.
 */
class BrowseExportFileAction extends trader.action.TaggedAction {
    final ExportTradesDialog dialog;

    BrowseExportFileAction(ExportTradesDialog dialog, String title) {
        super(title);
        this.dialog = dialog;
    }

    @Override
    public void performAction(ActionEvent event) {
        File current = new File(ExportTradesDialog.getPathField(this.dialog).getText());
        File dir = current.getParentFile();
        FileChooser chooser = new FileChooser(dir == null ? "" : dir.getAbsolutePath());
        if (chooser.showSaveDialog(this.dialog) != 0 || chooser.getSelectedFile() == null) {
            return;
        }
        ExportTradesDialog.getPathField(this.dialog).setText(chooser.getSelectedFile().getAbsolutePath());
    }
}
