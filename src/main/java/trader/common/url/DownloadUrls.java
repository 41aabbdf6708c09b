/*
 * Fixed paths of jar files on the web site; each address is resolved when it is read, so the
 * current base always applies.
 */
package trader.common.url;

/**
 * Files the client downloads from the configured web site.
 */
public class DownloadUrls {
	public static final DownloadUrls LANGUAGE_JAR = new DownloadUrls("/java/classes/language.jar");
	public static final DownloadUrls LOCALES_JAR = new DownloadUrls("/java/classes/locales.jar");

	private final String path;

	private DownloadUrls(String path) {
		this.path = path;
	}
	public String getUrl() {
		return UrlUtils.getInstance().resolveUrl(path);
	}
	@Override
	public String toString() {
		return getUrl();
	}
}
