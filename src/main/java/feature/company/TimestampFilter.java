/*
 * Matches an alert only when its time equals the stored timestamp exactly.
 */
package feature.company;

class TimestampFilter implements trader.alert.data.AlertFilter {
	final long timestamp;
	final CompanyConfig config;

	TimestampFilter(CompanyConfig config, long timestamp) {
		this.config = config;
		this.timestamp = timestamp;
	}

	public boolean matches(trader.alert.data.Alert alert) {
		return alert.getTime() == this.timestamp;
	}
};
