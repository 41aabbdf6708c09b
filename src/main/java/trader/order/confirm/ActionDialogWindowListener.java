package trader.order.confirm;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the side dialog's window records the result CLOSED, so the caller cancels.
 */
class ActionDialogWindowListener extends WindowAdapter {
	final OrderActionDialog dialog;

	ActionDialogWindowListener(OrderActionDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		OrderActionDialog.closingOf(dialog);
	}
}
