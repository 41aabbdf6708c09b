/*
 * Swing dialog shown while a login is running. It has a status label at the top, a system-status
 * link and a hidden next-attempt label in the middle, and a Cancel button at the bottom. Pressing
 * Cancel does not stop anything by itself: it only changes the status text and sets a flag. The
 * login code polls that flag through isCancelled(). setStatus and showNextAttempt update the
 * labels from outside.
 */
package jconnection;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.LanguageBundles;

import jutils.GlobalFlags;
import jutils.Logger;
import jutils.TimeValue;

import obtator.veldaren.html.HtmlComponentFactory;
import obtator.trader.common.tag.LinkTag;

public class LoginProgressDialog extends JDialog implements ActionListener {
    private final JLabel statusLabel = new JLabel(LanguageBundles.getString("Login_in_progress"));
    private final JButton cancelButton;
    private final JLabel nextConnectLabel;
    /**
     * Volatile because LoginThread reads it from its worker thread while the button handler sets
     * it on the Swing event thread.
     */
    private volatile boolean cancelled;

    public LoginProgressDialog() {
        // A null Frame owner gives the dialog no parent window.
        super((Frame)null, LanguageBundles.getString("Login"));
        this.cancelButton = new JButton(LanguageBundles.getString("Cancel"));
        this.nextConnectLabel = new JLabel();
        this.cancelled = false;
        // Closing the window does nothing by itself. The window listener decides what happens
        // instead.
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        this.addWindowListener(new WindowClosingAdapter(this));
        JPanel statusPanel = new JPanel();
        statusPanel.add(this.statusLabel);
        JPanel bannerPanel = new JPanel();
        bannerPanel.add(this.createBanner());
        bannerPanel.add(this.nextConnectLabel);
        JPanel buttonPanel = new JPanel();
        buttonPanel.add(this.cancelButton);
        this.cancelButton.addActionListener(this);
        // The label stays hidden until showNextAttempt supplies its text.
        this.nextConnectLabel.setVisible(false);
        this.getContentPane().add(statusPanel, "North");
        this.getContentPane().add(bannerPanel, "Center");
        this.getContentPane().add(buttonPanel, "South");
        this.setSize(250, 135);
        GlobalFlags.centerWindow(this);
        if (ConnectionHub.shortCircuit) {
            GlobalFlags.toggled = !GlobalFlags.toggled;
        }

    }

    public void actionPerformed(ActionEvent event) {
        this.onCancel();
    }

    /**
     * The login is not interrupted here; LoginThread sees the flag only after a connect attempt
     * has failed.
     */
    private void onCancel() {
        Logger.info("User canceled login");
        this.statusLabel.setText(LanguageBundles.getString("Cancel_pending"));
        this.cancelled = true;
    }

    void setStatus(String status) {
        this.statusLabel.setText(status);
    }

    public void showNextAttempt(TimeValue nextAttempt) {
        // A time of zero or less gives empty text, but the label is still made visible, so 0 ms
        // shows a blank line.
        String buffer = nextAttempt.getTimeInMillis() > 0L ? LanguageBundles.getString("Next_connect_at") + " " + nextAttempt.toDisplayString() : "";
        this.nextConnectLabel.setText(buffer);
        this.nextConnectLabel.setVisible(true);
        this.validate();
    }

    boolean isCancelled() {
        return this.cancelled;
    }

    private JComponent createBanner() {
        return HtmlComponentFactory.getInstance().createLink(LinkTag.SYSTEM_STATUS.getText(), new HelpActionListener(this));
    }

    /**
     * Static entry so other classes in the package can take the same cancel path as the button.
     */
    static void cancel(LoginProgressDialog dialog) {
        dialog.onCancel();
    }
}
