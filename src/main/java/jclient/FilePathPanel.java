package jclient;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A path field with a Browse button (BrowseFileAction): the chosen file's path goes into the
 * field and the panel's listeners are told.
 */
class FilePathPanel extends JPanel {
    private static final long serialVersionUID = 1L;
    private final JTextField pathField = new JTextField(30);
    private final String initialDirectory;
    private final List<ChangeListener> listeners = new ArrayList<ChangeListener>();

    FilePathPanel(String browseTitle, String initialDirectory) {
        super(new BorderLayout(5, 0));
        this.initialDirectory = initialDirectory;
        add(pathField, BorderLayout.CENTER);
        add(new JButton(new BrowseFileAction(this, browseTitle)), BorderLayout.EAST);
    }

    /** The folder the file chooser opens in: the folder of the current path, else the given one. */
    String getInitialDirectory() {
        String path = pathField.getText().trim();
        if (path.length() > 0) {
            java.io.File parent = new java.io.File(path).getParentFile();
            if (parent != null && parent.isDirectory()) {
                return parent.getPath();
            }
        }
        return initialDirectory;
    }

    String getPath() {
        return pathField.getText().trim();
    }

    void addChangeListener(ChangeListener l) {
        listeners.add(l);
    }

    void onPathChanged() {
        ChangeEvent e = new ChangeEvent(this);
        for (ChangeListener l : listeners) {
            l.stateChanged(e);
        }
    }

    static JTextField pathFieldOf(FilePathPanel panel) {
        return panel.pathField;
    }
}
