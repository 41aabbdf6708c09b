/*
 * Receives a status view on each state change and an integer progress value.
 */
package download.util;

public interface DownloadListener {
	void onStatusChanged(DownloadStatus status);
	
	void onProgress( int progress);
}
