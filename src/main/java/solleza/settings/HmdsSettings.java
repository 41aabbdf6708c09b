package solleza.settings;

/**
 * Limits of the historical data server.
 */
public class HmdsSettings {
	/** Longest history one query may cover, in milliseconds (one year). */
	public static final HmdsSettings MAX_DURATION = new HmdsSettings(365L * 86400000L);

	private final long value;

	private HmdsSettings(long value) {
		this.value = value;
	}

	public long getValue() {
		return value;
	}
}
