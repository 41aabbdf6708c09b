package trader.common.url;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * The web and server addresses of the client: the web site paths are resolved against
 * (system property trader.web.base, this machine by default), the server regions and the chosen
 * region and server.
 */
public class UrlUtils {
	private static final UrlUtils INSTANCE = new UrlUtils();

	/** How this installation reaches the web site. */
	public static class Config {
		/** An installation inside the maker's own network: never, here. */
		public boolean isInternal() {
			return false;
		}
	}

	private final Config config = new Config();
	private final List<UrlRegion> regions = new ArrayList<>();
	private UrlRegion region;
	private ServerEntry server = ServerEntry.DEFAULT;

	private UrlUtils() {
		regions.add(UrlRegion.DEFAULT);
	}
	public static UrlUtils getInstance() {
		return INSTANCE;
	}

	public Config getConfig() {
		return config;
	}
	/** Web links are enabled when a web site is configured. */
	public boolean isEnabled() {
		return getBase() != null;
	}
	public String getBase() {
		return System.getProperty("trader.web.base", "http://localhost");
	}
	/** The full address of a path of the web site. */
	public String resolveUrl(String path) {
		String base = getBase();
		if (base.endsWith("/") && path.startsWith("/"))
			return base + path.substring(1);
		return base + path;
	}

	public List<UrlRegion> getRegions() {
		return new ArrayList<>(regions);
	}
	public synchronized UrlRegion getRegion() {
		return region == null ? UrlRegion.DEFAULT : region;
	}
	public synchronized void setRegion(UrlRegion region) {
		this.region = region;
	}
	public synchronized boolean isRegionSet() {
		return region != null;
	}
	/** A choice of region is offered only when there is more than one. */
	public boolean isRegionSelectionEnabled() {
		return regions.size() > 1;
	}
	public synchronized ServerEntry getServer() {
		return server;
	}
	public synchronized void setServer(ServerEntry server) {
		this.server = server == null ? ServerEntry.DEFAULT : server;
	}

	public static URL resolve(URL base, String relativePath) throws MalformedURLException {
		return new URL(base, relativePath);
	}
	/** True for this machine's own names and addresses. */
	public static boolean isLocalHost(String host) {
		if (host == null || host.isEmpty() || host.equalsIgnoreCase("localhost"))
			return true;
		try {
			InetAddress address = InetAddress.getByName(host);
			return address.isLoopbackAddress() || address.isAnyLocalAddress();
		} catch (UnknownHostException e) {
			return false;
		}
	}
}
