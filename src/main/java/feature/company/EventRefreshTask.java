/*
 * Runnable that, when run, reloads the alert view of the calendar panel owning its listener; it is
 * queued on whole-alert changes.
 */
package feature.company;

class EventRefreshTask implements Runnable {
	public void run() {
		CompanyCalendarPanel.getAlertView(this.owner.owner).reload();
	}

	EventRefreshTask(AlertEventListener listener){
		this.owner = listener;
	}

	final AlertEventListener owner;
}
