/*
 * A fixed record of one server. Equality and hash use only host and port, so entries with
 * different names or backups count as the same server. toString shows the bundle text of the name.
 */
package trader.common.url;

/**
 * A designated trading server: a display key, host and port, and an optional backup entry.
 */
public class ServerEntry {
	/**
	 * Host and port come from the default region, which reads the trader.host and trader.port
	 * properties.
	 */
	public static final ServerEntry DEFAULT = new ServerEntry("Default", UrlRegion.DEFAULT.getHost(), UrlRegion.DEFAULT.getPort(), null);

	private final String name;
	private final String host;
	private final int port;
	private final ServerEntry backup;

	public ServerEntry(String name, String host, int port, ServerEntry backup) {
		this.name = name;
		this.host = host;
		this.port = port;
		this.backup = backup;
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
	public ServerEntry getBackup() {
		return backup;
	}
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ServerEntry))
			return false;
		ServerEntry e = (ServerEntry) o;
		// Name and backup are ignored; two null hosts are equal.
		return port == e.port && (host == null ? e.host == null : host.equals(e.host));
	}
	@Override
	public int hashCode() {
		// Combines the same two fields that equals compares.
		return (host == null ? 0 : host.hashCode()) * 31 + port;
	}
	@Override
	public String toString() {
		return ji18n.LanguageBundles.getDisplayString(name);
	}
}
