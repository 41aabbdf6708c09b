package feature.selector.menu;

/**
 * Last step of a run: clears the active state and lets the controller run again.
 */
class Updater implements Runnable {
    private final PopupMenuController controller;

    Updater(PopupMenuController controller) {
        this.controller = controller;
    }

    public void run() {
        PopupMenuController.doDetach(controller);
        PopupMenuController.assignRunning(controller, false);
    }
}
