package calrelor;

import java.awt.EventQueue;

/** Refreshes the gateway window's log on the event thread after a service went down. */
class ListenerRunnable implements Runnable {
	final GatewayWindow frame;

	ListenerRunnable(GatewayWindow frame) {
		this.frame = frame;
	}

	public void run() {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				frame.refreshLog();
			}
		});
	}
}
