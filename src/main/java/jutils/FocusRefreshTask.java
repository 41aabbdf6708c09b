/*
 * Runnable that clears the global focus owner and then requests focus for the owning EditorPanel's
 * focus component, then repaints it; it returns early when there is no focus component.
 */
package jutils;

import java.awt.Component;

import javax.swing.FocusManager;

// post "repaint" in order to rearrange focus
class FocusRefreshTask implements Runnable {
    final EditorPanel owner;

    FocusRefreshTask(EditorPanel owner) {
        this.owner = owner;
    }

    public void run() {
        if( !Logger.flag) {
            if( EditorPanel.getFocusComponent(owner) == null) {
                return;
            }

            // Clearing focus first means the following request produces a new focus change even if
            // that component already held focus.
            FocusManager.getCurrentManager().clearGlobalFocusOwner();
            EditorPanel.getFocusComponent(owner).requestFocus();
        }

        EditorPanel.getFocusComponent(owner).repaint();
    };
}
