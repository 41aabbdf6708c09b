/*
 * Creates the settings JDialog on first use and places the shared ConfigTreePanel in it. The
 * dialog belongs to the owner frame or dialog when there is one, and otherwise has no owner. The
 * close box hides the dialog rather than disposing it, so the same dialog is reused. Each accessor
 * goes through dialog(), which also takes the panel back when another wrapper's dialog holds it.
 */
package feature.configure;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JDialog;

import ji18n.Language;

/**
 * The settings window shown over one owner frame or dialog.
 */
public class WindowWrapper {

    final ConfigTreePanel panel;
    private final Window owner;
    private JDialog dialog;
    private ConfigWindow view;

    WindowWrapper(ConfigTreePanel panel, Window owner) {
        this.panel = panel;
        this.owner = owner;
    }

    /** True for the dialog a settings window is shown in. */
    public static boolean isSettingsDialog(Window window) {
        // Matches the name set when the dialog is created below.
        return window instanceof JDialog && "GlobalConfiguration".equals(window.getName());
    }

    private JDialog dialog() {
        if (dialog == null) {
            if (owner instanceof Frame) {
                dialog = new JDialog((Frame) owner, Language.translate("Global_Configuration"));
            } else if (owner instanceof Dialog) {
                dialog = new JDialog((Dialog) owner, Language.translate("Global_Configuration"));
            } else {
                dialog = new JDialog((Frame) null, Language.translate("Global_Configuration"));
            }
            dialog.setName("GlobalConfiguration");
            dialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
            dialog.addWindowListener(new DialogCloseListener(this));
            view = new ConfigWindow(dialog, panel);
        }
        // Another wrapper may have moved the shared panel into its own dialog; this takes it back
        // before the dialog is used.
        if (panel.getParent() != dialog.getContentPane()) {
            panel.attachTo(dialog);
        }
        return dialog;
    }

    public JDialog getDialog() {
        return dialog();
    }

    public ConfigWindow getView() {
        dialog();
        return view;
    }

    public boolean isVisible() {
        return dialog != null && dialog.isVisible();
    }

    public void pack() {
        dialog().pack();
    }

    /** Places the window over its owner. */
    public void restoreLayout() {
        // With no owner the dialog is centred on the screen.
        dialog().setLocationRelativeTo(owner);
    }

    public void setVisible(boolean visible) {
        // Hiding a wrapper whose dialog was never made does nothing, so closing does not create a
        // dialog just to hide it.
        if (!visible && dialog == null) {
            return;
        }
        dialog().setVisible(visible);
    }

    public void setModal(boolean modal) {
        dialog().setModal(modal);
    }
}
