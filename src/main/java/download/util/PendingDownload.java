/*
 * Wraps a jar whose download failed, as DownloadTask hands it to DownloadManager.schedule.
 */
package download.util;

public class PendingDownload {
	private final JarDescriptor jar;

	public JarDescriptor getJar() {
		return jar;
	}

	public PendingDownload( JarDescriptor _jar) {
		jar = _jar;
	}
}
