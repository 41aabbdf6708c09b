/*
 * Runs one jar download: it builds a UrlDownloader from the manager's config and forwards progress
 * through a ProgressForwarder. On any exception it logs the failure and schedules a
 * PendingDownload for the same jar with the manager.
 */
package download.util;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import jutils.Logger;

class DownloadTask implements DownloadJob {
	private final JarDescriptor jarSpec;

	private final File localFile;

	private final URL remoteUrl;

	/**
	 * Set only when run starts, so a cancel before then does nothing.
	 */
	private UrlDownloader downloader;

	/**
	 * Holds the content length once the server reports it, not a running count.
	 */
	private long downloadedBytes;

	final DownloadManager manager;

	public DownloadTask( DownloadManager _manager, JarDescriptor jar) {
		manager = _manager;

		downloadedBytes = 0;
		jarSpec = jar;
		localFile = jarSpec.getFile();
		remoteUrl = jarSpec.getUrl();
	}

	public void cancel() {
		if ( downloader != null) {
			downloader.cancel();
		}
	}

	public void run() {
		Logger.info( "Downloading: " + remoteUrl);
		try {
			downloader = new UrlDownloader( DownloadManager.getConfig( manager));
			downloader.download( localFile, remoteUrl, new ProgressForwarder( this));
		} catch (Exception x) {
			// I/O failures are logged at info level without a stack trace; other exceptions are
			// logged as errors with it.
			if ( x instanceof IOException) {
				Logger.info( "Exception while downloading: " + remoteUrl + " = " + x);
			} else {
				Logger.error( "Exception while downloading: " + remoteUrl, x);
			}
			PendingDownload pd = new PendingDownload( jarSpec);
			DownloadManager.schedule( manager, pd);
		}
	}

	static File getLocalFile( DownloadTask task) {
		return task.localFile;
	}

	static URL getRemoteUrl( DownloadTask task) {
		return task.remoteUrl;
	}

	static long getDownloadedBytes( DownloadTask task) {
		return task.downloadedBytes;
	}

	static long setDownloadedBytes( DownloadTask task, long downloadedBytes) {
		task.downloadedBytes = downloadedBytes;
		return downloadedBytes;
	}
}
