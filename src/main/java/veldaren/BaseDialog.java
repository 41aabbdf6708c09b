package veldaren;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * Dialog with a content area and a row of OK, Cancel and an optional third button. showDialog
 * shows it modally and returns true when it was closed with OK (onOk returned true).
 */
public class BaseDialog extends JDialog {
    private static final long serialVersionUID = 1L;

    private final JButton okButton = new JButton("OK");
    private final JButton cancelButton = new JButton("Cancel");
    private JButton thirdButton;
    private final JPanel buttonPanel = new JPanel();
    private boolean accepted;

    public BaseDialog(Window parent) {
        this(parent, null, true);
    }

    public BaseDialog(Window parent, boolean modal) {
        this(parent, null, modal);
    }

    public BaseDialog(Window parent, String title, boolean modal) {
        super(parent, title, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                pressOk();
            }
        });
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                pressCancel();
            }
        });
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                pressCancel();
            }
        });
    }

    public JButton getOkButton() {
        return okButton;
    }

    public JButton getCancelButton() {
        return cancelButton;
    }

    /** The third button, or null until setThirdButtonText creates it. */
    public JButton getThirdButton() {
        return thirdButton;
    }

    /** Creates the third button (once) with the text; it calls on3dButn. */
    public void setThirdButtonText(String text) {
        if (thirdButton == null) {
            thirdButton = new JButton();
            thirdButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    on3dButn();
                }
            });
        }
        thirdButton.setText(text);
    }

    /** Puts the component in the middle and the button row at the bottom. */
    public void setContent(JComponent content) {
        getContentPane().removeAll();
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(content, BorderLayout.CENTER);
        buildButtonPanel(buttonPanel);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(okButton);
    }

    /** Lays out the buttons, right-aligned; subclasses may arrange them otherwise. */
    protected void buildButtonPanel(JPanel panel) {
        panel.removeAll();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
        panel.add(Box.createHorizontalGlue());
        panel.add(okButton);
        panel.add(Box.createHorizontalStrut(5));
        panel.add(cancelButton);
        if (thirdButton != null) {
            panel.add(Box.createHorizontalStrut(5));
            panel.add(thirdButton);
        }
    }

    public void setDialogTitle(String title) {
        setTitle(title);
    }

    public void applyTitle(String title) {
        setTitle(title);
    }

    /** Centres the dialog over its owner (or the screen). */
    public void positionDialog() {
        setLocationRelativeTo(getOwner());
    }

    /** Shows the dialog; when modal, returns once it is closed: true for OK. */
    public boolean showDialog() {
        accepted = false;
        setVisible(true);
        return accepted;
    }

    public boolean isAccepted() {
        return accepted;
    }

    /** Called by OK; returning true accepts and closes the dialog. */
    public boolean onOk() {
        return true;
    }

    /** Called by Cancel and the window's close box before the dialog closes. */
    protected void onCancelPressed() {
    }

    /** Called by the third button; nothing by default. */
    public void on3dButn() {
    }

    void pressOk() {
        if (onOk()) {
            accepted = true;
            closeDialog();
        }
    }

    void pressCancel() {
        onCancelPressed();
        accepted = false;
        closeDialog();
    }

    public void closeDialog() {
        setVisible(false);
        dispose();
    }
}
