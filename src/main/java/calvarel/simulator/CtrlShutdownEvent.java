package calvarel.simulator;

import calvarel.events.EventRecord;

/**
 * Wakes a dispatcher blocked in take() after requestStop; processing it does nothing.
 */
class CtrlShutdownEvent extends EventRecord {

	final RiskEventDispatcher dispatcher;
	
	CtrlShutdownEvent(RiskEventDispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}
	
	@Override
	public String getCategory() {
		return "Ctrl";
	}

	@Override
	public String getEventName() {
		return "CtrlEventShutdown";
	}

	@Override
	public int getPriority() {
		return 0;
	}

	@Override
	public void process(int replayIndex) {
	}

}
