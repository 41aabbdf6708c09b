package jutils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A dialog that edits settings: its content, then OK / Cancel (and Apply where the subclass wants
 * it) at the bottom. OK runs onOk() and closes when it returns true; Cancel and the window's close
 * box run close().
 */
public class SettingsDialog extends BaseDialog {
    private static final long serialVersionUID = 1L;

    /** What the dialog's main button runs. */
    public interface Controller {
        void execute();
    }

    private final JPanel contentHolder = new JPanel(new BorderLayout());
    private final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    private final JButton okButton = new JButton();
    private final JButton cancelButton = new JButton();
    private final Controller controller = new Controller() {
        public void execute() {
            if (onOk()) {
                dispose();
            }
        }
    };

    public SettingsDialog(Window owner, boolean modal) {
        super(owner, modal);
        build();
    }

    public SettingsDialog(Window owner, String title, boolean modal) {
        super(owner, title, modal);
        build();
    }

    private void build() {
        okButton.setText(ji18n.LanguageBundles.getString("OK"));
        cancelButton.setText(ji18n.LanguageBundles.getString("Cancel"));
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                controller.execute();
            }
        });
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                close();
            }
        });
        getRootPane().setDefaultButton(okButton);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(contentHolder, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        layoutButtons(buttonPanel);
        addWindowListener(new SettingsClosingListener(this));
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    }

    static Controller getController(SettingsDialog dialog) {
        return dialog.controller;
    }

    /** Puts the buttons in the button row (OK, Cancel). */
    protected void layoutButtons(JPanel panel) {
        panel.removeAll();
        panel.add(okButton);
        panel.add(cancelButton);
    }

    public void setContent(JComponent content) {
        contentHolder.removeAll();
        contentHolder.add(content, BorderLayout.CENTER);
        contentHolder.revalidate();
    }

    public JButton getOkButton() {
        return okButton;
    }

    public JButton getCancelButton() {
        return cancelButton;
    }

    /** Takes the edited values; true lets the dialog close. */
    public boolean onOk() {
        apply();
        return true;
    }

    /** Applies the edited values without closing. */
    public void apply() {
    }

    /** Closes without taking the values. */
    public void close() {
        onCancel();
        dispose();
    }

    protected void onCancel() {
    }

    protected void onEscape() {
        close();
    }

    /** The third button of dialogs that have one. */
    public void on3dButn() {
    }

    /** The help page of the dialog; null for none. */
    protected String getHelpTopic() {
        return null;
    }
}
