/*
 * Alert listener that answers both whole-alert and row-level changes by queueing, through
 * Log.runLater, a task that reloads the owning calendar panel's alert view; the row index and
 * alert are not passed on.
 */
package feature.company;

import jutils.Log;

import trader.alert.data.Alert;
import trader.alert.data.AlertListener;

class AlertEventListener implements AlertListener {
	public void onAlertChanged(Alert current) {
		Log.runLater(new EventRefreshTask(this));
	}

	public void onAlertRowChanged(int row, Alert current) {
		Log.runLater(new AlertRefreshTask(this));
	}

	AlertEventListener(CompanyCalendarPanel parent){
		this.owner = parent;
	}

	final CompanyCalendarPanel owner;
}
