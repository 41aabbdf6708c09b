package torlerel;

/**
 * How strictly a tag checks whether it may be subscribed for a contract: NONE applies every
 * check; IGNORE_DATA_PERMISSION_CHECK skips the market-data permission tests.
 */
public enum OverrideValidityCheck {
	NONE,
	IGNORE_DATA_PERMISSION_CHECK
}
