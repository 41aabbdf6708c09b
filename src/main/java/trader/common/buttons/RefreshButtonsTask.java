/*
 * Refreshes the buttons of a CollapsibleSection's owner panel. When expand is false and the
 * manager is enabled, the table reloads its buttons first. Then the toggle header gets updateUI,
 * or, when there is no toggle, the table does.
 */
package trader.common.buttons;

class RefreshButtonsTask implements Runnable {

	/**
	 * @param target
	 * @param expand
	 */
	RefreshButtonsTask(CollapsibleSection target, boolean expand) {
		this.target = target;
		this.expand = expand;
	}
	
	/**
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		if (!expand) {
			if (ButtonsPanel.mgrOf(target.owner).isEnabled()) {
				ButtonsPanel.tableOf(target.owner).onButtonsChanged();
			}
		}
		if (target.owner.expandToggle != null) {
			target.owner.expandToggle.getHeader().updateUI();
			return;
		}
		ButtonsPanel.tableOf(target.owner).updateUI();
	} //   public void run()
	final boolean expand;
	final CollapsibleSection target;
	
}
