/*
 * UrlDownloader callbacks: the length, the running count (returning true aborts), and onError,
 * which gets null on success.
 */
package download.util;

public interface ProgressListener {
	void onContentLength(long length);

	boolean onProgress(long bytesRead);

	void onError(Exception x);
}
