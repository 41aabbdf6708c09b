/*
 * Turns UrlDownloader's progress callbacks for one DownloadTask into DownloadListener events. Each
 * callback records its value, then sends a DownloadStatusView over this forwarder to every
 * listener registered with the task's manager.
 */
package download.util;

import java.util.Iterator;

import jutils.Logger;

class ProgressForwarder extends NoopProgressListener {
	private long bytesRead;

	private boolean complete;

	final DownloadTask task;

	ProgressForwarder(DownloadTask task) {
		super();
		this.bytesRead = 0;
		this.complete = false;

		this.task = task;
	}

    private DownloadStatus newStatus() {
        return new DownloadStatusView(this);
    }
    
	public void onContentLength(long length) {
		DownloadTask.setDownloadedBytes( this.task, length);
		// One view is created lazily and shared by all listeners, so none is built when the
		// manager has no listeners.
		DownloadStatus status = null;
		for ( @SuppressWarnings("unchecked")
         final Iterator i = DownloadManager.getListeners( this.task.manager).iterator(); i.hasNext();) {
			final DownloadListener l = (DownloadListener) i.next();
			if (status == null) {
                status = newStatus();
			}
			l.onStatusChanged( status);
		}
	}

	public boolean onProgress(long progress) {
		this.bytesRead = progress;
		DownloadStatus status = null;
		for ( @SuppressWarnings("unchecked")
         final Iterator i = DownloadManager.getListeners( this.task.manager).iterator(); i.hasNext();) {
			final DownloadListener l = (DownloadListener) i.next();
			if (status == null) {
                status = newStatus();
			}
			l.onStatusChanged( status);
		}
		// Returning false never asks UrlDownloader to abort.
		return false;
	}

	/**
	 * A null argument means success. Any call, success or failure, marks the download complete, so
	 * isComplete means finished rather than succeeded.
	 */
	public void onError(Exception x) {
		if ( x == null) {
			Logger.info( "Successfully downloaded: " + DownloadTask.getRemoteUrl( this.task));
		}
		this.complete = true;
		DownloadStatus status = null;
		for ( @SuppressWarnings("unchecked")
        final Iterator i = DownloadManager.getListeners( this.task.manager).iterator(); i.hasNext();) {
			final DownloadListener l = (DownloadListener) i.next();
			if (status == null) {
                status = newStatus();
			}
			l.onStatusChanged( status);
		}
	}

	static boolean isComplete( ProgressForwarder forwarder) {
		return forwarder.complete;
	}

	static long getBytesRead( ProgressForwarder forwarder) {
		return forwarder.bytesRead;
	}
}
