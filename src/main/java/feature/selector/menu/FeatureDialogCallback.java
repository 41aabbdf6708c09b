package feature.selector.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

import feature.selector.Feature;
import pelbetec.HotkeyDialog;

/**
 * Answer of the "enable feature?" dialog of a FeatureMenuAction: OK enables the feature (and its
 * group in the selector), puts the button's own action back and, once the dialog has closed,
 * runs it with the original event.
 */
class FeatureDialogCallback implements DialogCallback {
    private final FeatureMenuAction owner;
    private final Feature feature;
    private final ActionEvent event;
    private final HotkeyDialog dialogHost;
    private final JFrame frame;

    FeatureDialogCallback(FeatureMenuAction owner, Feature feature, ActionEvent event, HotkeyDialog dialogHost, JFrame frame) {
        this.owner = owner;
        this.feature = feature;
        this.event = event;
        this.dialogHost = dialogHost;
        this.frame = frame;
    }

    public void onOK() {
        if (feature != null) {
            feature.setEnabled(true);
            if (feature.getGroup() != null) {
                FeatureMenuAction.getClient(owner).getSelectorController().setSelected(feature.getGroup(), true);
            }
        }
        owner.restore();
        // Run once the dialog has closed, so a window the action opens comes up alone.
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                runOriginal();
            }
        });
    }

    private void runOriginal() {
        if (dialogHost != null) {
            dialogHost.toFront();
        } else if (frame != null) {
            frame.toFront();
        }
        ActionListener[] listeners = FeatureMenuAction.getOriginalListeners(owner);
        if (listeners.length == 0 && owner.getOriginalAction() != null) {
            owner.getOriginalAction().actionPerformed(event);
        }
        for (int i = 0; i < listeners.length; i++) {
            listeners[i].actionPerformed(event);
        }
    }

    public void onCancel() {
        if (dialogHost != null) {
            dialogHost.toFront();
        }
    }
}
