/*
 * Holds a fixed service path and resolves it through UrlUtils each time an endpoint is asked for,
 * so the resulting address is never cached.
 */
package trader.common;

import trader.common.url.UrlUtils;

/**
 * Service addresses on the configured web site.
 */
public class ServerUrls {
	/**
	 * The constructor is private, so STATICS is the only instance.
	 */
	public static final ServerUrls STATICS = new ServerUrls("/risknav/statics");

	/** A service address. */
	public static class Endpoint {
		private final String url;

		Endpoint(String url) {
			this.url = url;
		}
		public String getUrl() {
			return url;
		}
	}

	private final String path;

	private ServerUrls(String path) {
		this.path = path;
	}
	public Endpoint getEndpoint() {
		return new Endpoint(UrlUtils.getInstance().resolveUrl(path));
	}
}
