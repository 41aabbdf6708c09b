package jalrotor.base;

/**
 * Runs after an account tab became selected: its table, now shown, fits its columns again.
 */
class TabSwitchTask implements Runnable {
    final TabChangeListener owner;

    TabSwitchTask(TabChangeListener owner) {
        this.owner = owner;
    }

    public void run() {
        if (owner.table != null) {
            owner.table.resizeColumns();
        }
    }
}
