package trader.alert.detail;

/**
 * Switches of the alert detail editor; false is the normal path (all checks made).
 */
class DetailFlags {
	static boolean skipChecks;

	private DetailFlags() {
	}
}
