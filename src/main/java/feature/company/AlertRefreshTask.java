/*
 * Runnable that reloads the alert view of the calendar panel that owns its listener.
 */
package feature.company;

class AlertRefreshTask implements Runnable {
	public void run() {
		CompanyCalendarPanel.getAlertView(this.owner.owner).reload();
	}

	AlertRefreshTask(AlertEventListener listener){
		this.owner = listener;
	}

	final AlertEventListener owner;
}
