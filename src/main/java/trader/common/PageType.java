package trader.common;

/**
 * The kind of page a window hosts as a tab.
 */
public enum PageType implements TabHost {
	SCANNER
}
