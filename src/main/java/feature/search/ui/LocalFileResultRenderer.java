/*
 * Renders a local file result as a link, named by the file, that opens the file in its default
 * desktop application.
 */
package feature.search.ui;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JComponent;

import feature.search.SearchItemParent;
import feature.search.local.LocalFileResult;
import jutils.Log;

/**
 * A local file: a link with the file name that opens the file with the desktop.
 */
class LocalFileResultRenderer extends ResultRenderer {
    LocalFileResultRenderer(SearchResultsPanel panel, Object unused) {
        super(panel);
    }

    JComponent render(SearchItemParent result) {
        // Accepts only a LocalFileResult; any other result type throws ClassCastException.
        final File file = ((LocalFileResult) result).getFile();
        // The final flag is true when the file no longer exists. It is the same flag
        // DefaultResultRenderer passes for a disabled entry.
        return SearchResultsPanel.actionLink(panel, file.getName(), new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    // Failures, such as a missing file or no desktop support, are only logged.
                    Desktop.getDesktop().open(file);
                } catch (Exception ex) {
                    Log.error(ex);
                }
            }
        }, !file.exists());
    }
}
