package trader.common.url;

import trader.common.UrlOpener;

/**
 * A web page the client links to: its path under the configured web site
 * (system property trader.web.base, this machine by default), opened in the browser.
 */
public class UrlLink {
	public static final UrlLink UPGRADE = new UrlLink("upgrade", "/java/upgrade.html");

	/** A resolved address. */
	public static class Value {
		private final String value;

		Value(String value) {
			this.value = value;
		}
		public String getValue() {
			return value;
		}
		@Override
		public String toString() {
			return value;
		}
	}

	private final String name;
	private final String path;

	public UrlLink(String name, String path) {
		this.name = name;
		this.path = path;
	}
	public String getName() {
		return name;
	}
	public Value getUrl() {
		return new Value(UrlUtils.getInstance().resolveUrl(path));
	}
	public void open() {
		UrlOpener.open(getUrl().getValue());
	}
	@Override
	public String toString() {
		return name;
	}
}
