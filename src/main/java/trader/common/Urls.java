package trader.common;

import trader.common.url.UrlLink;

/**
 * Web pages the client links to.
 */
public class Urls {
	public static final UrlLink SUPPORT = new UrlLink("support", "/support.html");
	public static final UrlLink JAVA_UPGRADE = new UrlLink("java_upgrade", "/java/upgrade.html");

	private Urls() {
	}
}
