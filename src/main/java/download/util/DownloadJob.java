/*
 * Runnable unit of download work that can also be cancelled.
 */
package download.util;

interface DownloadJob extends Runnable {
	void cancel();
}
