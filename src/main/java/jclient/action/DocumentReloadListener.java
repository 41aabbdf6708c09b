/*
 * Marks its window dirty on any document edit, so every insert, removal or attribute change goes
 * to ActivatableWindow.markDirty, and the event is ignored.
 */
package jclient.action;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentReloadListener implements DocumentListener {
    final ActivatableWindow window;

    DocumentReloadListener(ActivatableWindow activatableWindow) {
        this.window = activatableWindow;
    }

    public void changedUpdate(DocumentEvent documentEvent) {
        ActivatableWindow.markDirty(this.window);
    }

    public void insertUpdate(DocumentEvent documentEvent) {
        ActivatableWindow.markDirty(this.window);
    }

    public void removeUpdate(DocumentEvent documentEvent) {
        ActivatableWindow.markDirty(this.window);
    }
}
