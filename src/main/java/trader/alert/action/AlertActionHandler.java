package trader.alert.action;

import java.awt.Window;

import trader.alert.data.Alert;
import trader.alert.detail.AlertValidationException;

/**
 * What the actions of the alert editor work on: the edited alert and the window their messages
 * are shown over.
 */
public interface AlertActionHandler {
	/** The edited alert; with save true it is checked first and the edited values are written to it. */
	Alert commit(boolean save) throws AlertValidationException;

	Window getWindow();
}
