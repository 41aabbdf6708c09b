package jclient;

/**
 * Observer registered for a row view: every change of the registry refreshes the row.
 */
public class RowObserver implements RecordObserver {
	private final BaseRowView row;

	public RowObserver(BaseRowView row) {
		this.row = row;
	}

	public void onRecordUpdate(ObserverRegistry source) {
		row.onAction(source);
	}
}
