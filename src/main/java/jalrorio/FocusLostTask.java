package jalrorio;

/**
 * Stores the field the combo editor lost focus from.
 */
class FocusLostTask implements Runnable {
    final DelayedFocusLostListener listener;

    FocusLostTask(DelayedFocusLostListener listener) {
        this.listener = listener;
    }

    public void run() {
        ComboEditorPanel.commit(listener.owner);
    }
}
