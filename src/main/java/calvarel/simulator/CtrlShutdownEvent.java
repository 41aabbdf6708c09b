/*
 * Control marker queued by RiskEventDispatcher.requestStop to wake the dispatch loop's blocking
 * take; its dispatch does nothing and it advances no progress.
 */
package calvarel.simulator;

import calvarel.events.EventRecord;

class CtrlShutdownEvent extends EventRecord {

	final RiskEventDispatcher dispatcher;
	
	CtrlShutdownEvent(RiskEventDispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}
	
	@Override
	public String getPrefix() {
		return "Ctrl";
	}

	@Override
	public String serialize() {
		return "CtrlEventShutdown";
	}

	@Override
	public int getSequence() {
		return 0;
	}

	@Override
	public void dispatch(int replayIndex) {
	}

}
