package torlerel;

// keys of the statistics carried by misc. stats ticks
public interface TorleRelIds {
	/**
	 * Boxed keys for TickStats lookups; MiscStatsTag copies each present one to the sink.
	 */
	Integer CODE_201 = new Integer(  201);
	Integer CODE_202 = new Integer(  202);
	Integer CODE_203 = new Integer(  203);
	Integer CODE_204 = new Integer(  204);
	Integer CODE_205 = new Integer(  205);
	Integer CODE_206 = new Integer(  206);
	Integer CODE_207 = new Integer(  207);
}
