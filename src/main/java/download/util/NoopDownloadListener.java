/*
 * DownloadListener that ignores every event, usable as a default.
 */
package download.util;

public class NoopDownloadListener implements DownloadListener {
	public void onProgress( int progress) {
	}

	public void onStatusChanged( DownloadStatus status) {
	}
}
