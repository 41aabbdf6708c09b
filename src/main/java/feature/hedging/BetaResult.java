package feature.hedging;

/** The answer to a beta request: a range, or an error text that stands until its expiry time. */
public class BetaResult {
	private final BetaRange range;
	private final String error;
	private final long expiry;

	public BetaResult(BetaRange range) {
		this.range = range;
		this.error = null;
		this.expiry = 0;
	}

	public BetaResult(String error, long expiry) {
		this.range = BetaRange.NA;
		this.error = error;
		this.expiry = expiry;
	}

	public BetaRange getRange() {
		return range;
	}

	public String getError() {
		return error;
	}

	/** When the error result expires (milliseconds since the epoch). */
	public long getExpiry() {
		return expiry;
	}
}
