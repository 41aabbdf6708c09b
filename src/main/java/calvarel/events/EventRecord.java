package calvarel.events;

public abstract class EventRecord {
	
	/**
	 * Shared and unsynchronized; JalvaTraEvent.serialize advances it, and most branches test it
	 * against 0.
	 */
	public static int eventCounter = 0;
	
	public abstract String serialize();
	public abstract void dispatch(int mode);
	public abstract String getPrefix();
	public abstract int getSequence();
	
	public String getKey() {
		return getPrefix() + getSequence();
	}

	/**
	 * Restarts both sequence numberings at 0; eventCounter is left unchanged.
	 */
	public static void resetCounters() {
		System.err.println("RESET EVENT COUNTER");
		RiskNavEvent.resetSequence();
		JalvaTraEvent.resetSequence();
	}
	
}
