/*
 * Contract for reporting download completion or error and for querying and requesting an abort.
 */
package download.util;

public interface DownloadCallback {
	void onDownloadComplete();

	void onDownloadError();

	boolean isAborted();

	void abort();
}
