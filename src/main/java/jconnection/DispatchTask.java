/*
 * Runnable holding a listener, an index and a FIX request; when run, it hands the listener's
 * owner, the index and the request to MessageDispatcher.dispatch.
 */
package jconnection;

import jfix.FixMessage;

class DispatchTask implements Runnable {
	final HealthErrorListener owner;
	final int index;
	final FixMessage request;


	DispatchTask(HealthErrorListener owner, int index, FixMessage request) {
		this.owner = owner;
		this.index = index;
		this.request = request;
	}


	@Override
	public void run() {
		MessageDispatcher.dispatch(this.owner.owner, this.index, this.request);
	}
}
