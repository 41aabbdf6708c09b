package trader.alert;

import trader.alert.data.Alert;

/**
 * The alert a view shows, and the part of it that is selected there.
 */
public class AlertModel {
	private final AlertPreviewer view;
	private Alert alert;
	private Object selection;

	public AlertModel(AlertPreviewer view) {
		this.view = view;
	}

	public AlertPreviewer getView() {
		return view;
	}

	public Alert getAlert() {
		return alert;
	}

	/** Shows the alert; the alert itself becomes the selection. */
	public void setAlert(Alert alert) {
		this.alert = alert;
		this.selection = alert;
		if (view != null)
			view.refresh();
	}

	public Object getSelection() {
		return selection;
	}

	public void setSelection(Object selection) {
		this.selection = selection;
	}
}
