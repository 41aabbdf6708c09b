package jclient.action;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import jutils.Log;

import trader.common.tag.FieldTag;

/**
 * A window for a service that is configured by a text file and then started: it edits the
 * configuration text, Apply saves it (enabled once the text changed), Start activates the
 * service, Status shows its state, and refreshing reloads the saved text.
 */
public class ActivatableWindow extends JFrame {
    private final File configFile;
    private final JTextArea configArea = new JTextArea(20, 60);
    private final JButton applyButton;
    private final JButton startButton;
    private final JButton statusButton;
    private boolean dirty;
    private boolean active;
    private long lastSaved;

    public ActivatableWindow(String title, File configFile) {
        super(title);
        this.configFile = configFile;
        applyButton = new ApplyAction(this, new FieldTag("Apply")).createButton();
        startButton = new StartAction(this, new FieldTag("Start")).createButton();
        statusButton = new StatusAction(this, new FieldTag("Status")).createButton();
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(statusButton);
        buttons.add(startButton);
        buttons.add(applyButton);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JScrollPane(configArea), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        load();
        configArea.getDocument().addDocumentListener(new DocumentReloadListener(this));
        addWindowListener(new WindowActivationFocusListener(this));
        pack();
    }

    public File getConfigFile() {
        return configFile;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isDirty() {
        return dirty;
    }

    /** A line for the status dialog: whether the service runs, its file and when it was saved. */
    public String getStatusText() {
        return (active ? "Active" : "Not started") + " - " + configFile.getAbsolutePath()
            + (lastSaved == 0 ? "" : " - saved " + DateFormat.getDateTimeInstance().format(new Date(lastSaved)));
    }

    @Override
    public void requestFocus() {
        configArea.requestFocusInWindow();
    }

    /** Reads the saved configuration text into the editor; a missing file gives an empty text. */
    private void load() {
        String text = "";
        if (configFile.exists()) {
            try {
                InputStream in = new FileInputStream(configFile);
                try {
                    text = new String(in.readAllBytes(), "UTF-8");
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                Log.error("Cannot read " + configFile, e);
            }
        }
        configArea.setText(text);
        configArea.setCaretPosition(0);
        dirty = false;
        applyButton.setEnabled(false);
    }

    private void doSave() {
        try {
            File dir = configFile.getAbsoluteFile().getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            OutputStream out = new FileOutputStream(configFile);
            try {
                out.write(configArea.getText().getBytes("UTF-8"));
            } finally {
                out.close();
            }
            lastSaved = System.currentTimeMillis();
            dirty = false;
            applyButton.setEnabled(false);
        } catch (IOException e) {
            Log.error("Cannot write " + configFile, e);
        }
    }

    /** The configuration changed: Apply becomes possible. */
    static void markDirty(ActivatableWindow window) {
        window.dirty = true;
        window.applyButton.setEnabled(true);
    }

    /** Saves the configuration text. */
    static void save(ActivatableWindow window) {
        window.doSave();
    }

    /** Reloads the saved configuration on the event thread. */
    static void refresh(ActivatableWindow window) {
        SwingUtilities.invokeLater(new RefreshRunnable(window));
    }

    /** Drops unsaved edits: the saved text is shown again. */
    static void reset(ActivatableWindow window) {
        window.load();
    }

    /** Saves pending edits, then marks the service started. */
    static void start(ActivatableWindow window) {
        if (window.dirty) {
            window.doSave();
            if (window.dirty) {
                JOptionPane.showMessageDialog(window, "Cannot write " + window.configFile,
                    window.getTitle(), JOptionPane.ERROR_MESSAGE);
                return;
            }
        }
        window.active = true;
        window.startButton.setEnabled(false);
    }

    static JButton getFirstButton(ActivatableWindow window) {
        return window.applyButton;
    }

    static JButton getSecondButton(ActivatableWindow window) {
        return window.startButton;
    }
}
