package jclient;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Passes the change events of a row's container on to the row.
 */
public class RowChangeHandler implements ChangeListener {
	private final BaseRowView row;

	public RowChangeHandler(BaseRowView row) {
		this.row = row;
	}

	public BaseRowView getRow() {
		return row;
	}

	public void stateChanged(ChangeEvent e) {
		row.stateChanged(e);
	}
}
