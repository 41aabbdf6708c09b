package trader.alert.data;

/**
 * Told when an alert, or one row (condition) of it, changes.
 */
public interface AlertListener {
	void onAlertChanged(Alert current);

	void onAlertRowChanged(int row, Alert current);
}
