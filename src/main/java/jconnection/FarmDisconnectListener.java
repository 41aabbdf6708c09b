/*
 * Event consumer that logs each event and then resets the session manager's login control, doing
 * nothing more when there is no control.
 */
package jconnection;

import jutils.Event;
import jutils.EventConsumer;
import jutils.Logger;

class FarmDisconnectListener implements EventConsumer {
	final AbstractSessionManager owner;


	FarmDisconnectListener(AbstractSessionManager mgr) {
		this.owner = mgr;
	}


	@Override
	public void accept(Event event) {
		LoginUi control = this.owner.getControl();

		Logger.info("Disconnect all farms due to competing session: control=" + (control != null) + "");
		if (!ConnectionHub.flag) {
			// With ConnectionHub.flag clear, a missing control returns here; otherwise the control
			// is read again before the reset.
			if (control == null) {
				return;
			}
			control = this.owner.getControl();
		}

		if (control != null) {
			control.reset();
		}
	}
}
