package trader.common;

import belvalio.IniFile;
import jutils.HostInfo;

/**
 * Addresses of the server's side services, read from the settings file (jts.ini), section
 * Communication. The upload address is "UploadHost"; without it, uploads go to the host the
 * client logs in to (its "Peer" entry).
 */
public class ServerConfig {
	public static final String UPLOAD_HOST = "UploadHost";
	private static final ServerConfig INSTANCE = new ServerConfig();

	public static ServerConfig getInstance() {
		return INSTANCE;
	}

	public HostInfo getUploadHost() {
		String host = IniFile.readString(IniFile.COMMUNICATION, UPLOAD_HOST, null);
		if (host != null && host.length() > 0)
			return new HostInfo(host);
		String peer = IniFile.readString(IniFile.COMMUNICATION, IniFile.PEER, "localhost");
		return new HostInfo("http://" + peer + "/upload");
	}
}
