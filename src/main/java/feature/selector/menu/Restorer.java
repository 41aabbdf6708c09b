package feature.selector.menu;

import javax.swing.SwingUtilities;

/**
 * Resets the secondary state after a run and hands the rest to the Updater on the event thread.
 */
class Restorer implements Runnable {
    private final PopupMenuController controller;

    Restorer(PopupMenuController controller) {
        this.controller = controller;
    }

    public void run() {
        PopupMenuController.doDetachSecondary(controller);
        SwingUtilities.invokeLater(PopupMenuController.updaterOf(controller));
    }
}
