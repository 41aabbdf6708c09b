package feature.selector.menu;

/**
 * Event-thread part of a PopupMenuController run: refreshes the items from the selector, marks
 * the menu active, then starts the restore.
 */
class PostRunTask implements Runnable {
    private final PopupMenuController controller;

    PostRunTask(PopupMenuController controller) {
        this.controller = controller;
    }

    public void run() {
        PopupMenuController.doRefreshItems(controller, PopupMenuController.menuOf(controller));
        PopupMenuController.doAttach(controller);
        controller.startRestore();
    }
}
