/*
 * Runnable that, when run, passes the alert given at construction to showAlert on the account info
 * returned by CompanyCalendarPanel.getAccountInfoStatic().
 */
package feature.company;

import trader.alert.data.Alert;

class AlertDispatchTask implements Runnable {
	public void run() {
		CompanyCalendarPanel.getAccountInfoStatic().showAlert(this.alert);
	}

	AlertDispatchTask(CompanyEventsPanel parent, Alert alert){
		this.owner = parent;
		this.alert = alert;
	}

	final CompanyEventsPanel owner;
	final Alert alert;
}
