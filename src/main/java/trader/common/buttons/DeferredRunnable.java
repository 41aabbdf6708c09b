package trader.common.buttons;

class DeferredRunnable implements Runnable {

	/**
	 * @param buttonTable
	 * @param updatePosition
	 */
	DeferredRunnable(ButtonTable buttonTable, boolean updatePosition) {
		this.table = buttonTable;
		this.updatePosition = updatePosition;
	}
	
	/**
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		// The selection is always re-applied first; the state updater runs only when updatePosition is
		// set.
		table.selectionChanged(ButtonTable.selectionOf(table));
		if (!updatePosition) {
			return;
		}
		ButtonTable.updaterOf(table).run();		
	}
	final boolean updatePosition;
	final ButtonTable table;
}
