package feature.configure;

/**
 * Runs after a focus change in the settings window: when the focus left the window, the tree is
 * repainted so the selection shows as inactive.
 */
class FocusLostTask implements Runnable {

    final FocusLostListener listener;

    FocusLostTask(FocusLostListener listener) {
        this.listener = listener;
    }

    public void run() {
        ConfigWindow w = listener.configWindow;
        if (ConfigWindow.windowOf(w) != null && !ConfigWindow.windowOf(w).isFocused()) {
            ConfigWindow.panelOf(w).repaint();
        }
    }
}
