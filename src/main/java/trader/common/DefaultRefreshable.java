package trader.common;

/**
 * The shared refreshable for holders that have nothing of their own to refresh.
 */
class DefaultRefreshable implements Refreshable {
	public void refresh() {
	}
}
