/*
 * Runnable that, while holding the Logger lock, marks the handler's connection as released and
 * then completes its authentication.
 */
package jconnection;

import jutils.Logger;

class LockReleaseTask implements Runnable {
	final AuthStateHandler owner;


	LockReleaseTask(AuthStateHandler owner2) {
		this.owner = owner2;
	}


	@Override
	public void run() {
		synchronized (Logger.getLock()) {
			this.owner.connection.setReleased(true);

			ServerConnection.completeAuthentication(this.owner.connection);
		}
	}
}
