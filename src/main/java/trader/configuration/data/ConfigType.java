package trader.configuration.data;

/**
 * The kind of a window's settings.
 */
public enum ConfigType {
	BOOK,
	PAGE
}
