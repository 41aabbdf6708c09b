package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import jutils.OkCancelDialog;

/**
 * <h3>Description:</h3>
 * Base of the import dialogs: a file row (label, path field, Browse button) and a listener that
 * re-checks the OK button on every edit.  Subclasses lay out their content and decide when OK
 * is enabled.
 */
abstract class ImportDialogBase extends OkCancelDialog {
    private final JLabel fileLabel = new JLabel("File");
    private final JTextField fileField = new JTextField(20);
    private final JButton browseButton = new JButton("Browse...");
    private final DocumentListener changeListener = new DocumentListener() {
        public void insertUpdate(DocumentEvent e) {
            updateEnabled();
        }

        public void removeUpdate(DocumentEvent e) {
            updateEnabled();
        }

        public void changedUpdate(DocumentEvent e) {
            updateEnabled();
        }
    };

    protected ImportDialogBase(JFrame parent, String title) {
        super(parent, true);
        setTitle(title);
        browseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                browse();
            }
        });
    }

    /** Lets the user pick the file; the choice goes into the path field. */
    private void browse() {
        String current = fileField.getText().trim();
        JFileChooser chooser = new JFileChooser(current.length() > 0 ? new File(current).getParentFile() : null);
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION && chooser.getSelectedFile() != null) {
            fileField.setText(chooser.getSelectedFile().getAbsolutePath());
        }
    }

    protected abstract void buildUi();

    protected abstract void updateEnabled();

    protected JLabel getFileLabel() {
        return fileLabel;
    }

    protected JTextField getFileField() {
        return fileField;
    }

    protected JButton getBrowseButton() {
        return browseButton;
    }

    protected DocumentListener getChangeListener() {
        return changeListener;
    }
}
