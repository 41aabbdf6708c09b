package trader.common.url;

/**
 * A region of trading servers: a name and the address of its gateway. The default region is the
 * server named by the system properties trader.host and trader.port (this machine, port 4000,
 * when they are not set).
 */
public class UrlRegion {
	public static final UrlRegion DEFAULT = new UrlRegion("Default",
			System.getProperty("trader.host", "127.0.0.1"),
			Integer.getInteger("trader.port", 4000));

	private final String name;
	private final String host;
	private final int port;

	public UrlRegion(String name, String host, int port) {
		this.name = name;
		this.host = host;
		this.port = port;
	}
	public String getName() {
		return name;
	}
	public String getHost() {
		return host;
	}
	public int getPort() {
		return port;
	}
	@Override
	public String toString() {
		return name;
	}
}
