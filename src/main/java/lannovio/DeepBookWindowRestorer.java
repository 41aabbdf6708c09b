/*
 * Restore handler bound to one DeepBookWindow; each restore call hands its arguments to
 * DeepBookWindow's static restore routine.
 */
package lannovio;

import belvalio.WindowConfiguration;

import trader.common.LayoutContext;
import trader.common.data.DataCallback;

/**
 * Reopens the depth book windows saved in the layout.
 */
class DeepBookWindowRestorer implements trader.common.WindowLauncher.RestoreHandler {
    final DeepBookWindow window;

    DeepBookWindowRestorer(DeepBookWindow window) {
        this.window = window;
    }

    public void restore(WindowConfiguration configuration, LayoutContext layout, DataCallback callback, boolean flag) {
        // The held window goes first, so this handler restores into the window it was built with,
        // with the other arguments passed unchanged.
        DeepBookWindow.callRestoreWindow(window, configuration, layout, callback, flag);
    }
}
