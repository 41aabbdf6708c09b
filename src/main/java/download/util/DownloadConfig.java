/*
 * Holds the connection and read timeouts plus the copy buffer that UrlDownloader applies to each
 * connection.
 */
package download.util;

public class DownloadConfig {
	private final int connectTimeout;

	private int readTimeout;

	private final byte[] buffer;

	public int getConnectTimeout() {
		return connectTimeout;
	}

	public int getReadTimeout() {
		return readTimeout;
	}

	public byte[] getBuffer() {
		return buffer;
	}

	public DownloadConfig(int c, int r, byte[] b) {
		super();

		connectTimeout = c;
		readTimeout = r;
		// A null buffer is replaced by a 64 KiB array, so getBuffer never returns null.
		buffer = b != null ? b : new byte[64 * 1024];
	}
}
