/*
 * Opens a file chooser at the panel's initial directory, writes the chosen file's absolute path
 * into the panel's path field and then notifies the panel of the change.
 */
package jclient;

import java.awt.event.ActionEvent;
import java.io.File;

import veldaren.FileChooser;

import trader.action.TaggedAction;

class BrowseFileAction extends TaggedAction {
    final FilePathPanel panel;

    BrowseFileAction(FilePathPanel panel, String title) {
        super(title);
        this.panel = panel;
    }

    @Override
    public void perform(ActionEvent e) {
        FileChooser chooser = new FileChooser(panel.getInitialDirectory());

        chooser.showOpenDialog(getOwner().getFrame());
        File selectedFile = chooser.getSelectedFile();
        // When no file is chosen, the field is set to an empty string and onPathChanged still
        // runs.
        String fileName = selectedFile == null ? "" : chooser.getSelectedFile().getAbsolutePath();

        FilePathPanel.pathFieldOf(panel).setText(fileName);
        panel.onPathChanged();
    }
}
