package trader.alert.data;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The alerts of the session as a whole: an alert that reports to it (Alert.addListener) has its
 * changes passed on to every listener added here.
 */
public class AlertChangeRelay implements AlertListener {
	private final List<AlertListener> listeners = new CopyOnWriteArrayList<AlertListener>();

	public void addAlertListener(AlertListener listener) {
		listeners.add(listener);
	}

	public void removeAlertListener(AlertListener listener) {
		listeners.remove(listener);
	}

	public void onAlertChanged(Alert current) {
		for (AlertListener l : listeners) {
			l.onAlertChanged(current);
		}
	}

	public void onAlertRowChanged(int row, Alert current) {
		for (AlertListener l : listeners) {
			l.onAlertRowChanged(row, current);
		}
	}
}
