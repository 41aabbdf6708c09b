package trader.alert;

import jclient.AlertFrame;

/**
 * What an alert editor works in: the model of the alert (it also names the editor's split
 * dividers) and the frame the editor is shown in.
 */
public class AlertContext {
	private final AlertModel model;
	private final AlertFrame frame;

	public AlertContext(AlertModel model, AlertFrame frame) {
		this.model = model;
		this.frame = frame;
	}

	public AlertModel getModel() {
		return model;
	}

	public AlertFrame getFrame() {
		return frame;
	}
}
