/*
 * Runnable that asks the owning listener's table width calculator to clear selections.
 */
package jalrotor.base;

class ClearSelectionsTask implements Runnable {
    final TableListener owner;

    ClearSelectionsTask(TableListener owner) {
        this.owner = owner;
	}

    public void run() {
        this.owner.table.widthCalculator.clearSelections();
    }
}
