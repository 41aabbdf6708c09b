package trader.common;

/**
 * The kind of a page: what its view shows.
 */
public enum PageKind {
	TABLE
}
