/*
 * Live DownloadStatus over a ProgressForwarder and its task; each getter reads current fields, so
 * values change as the download proceeds.
 */
package download.util;

import java.io.File;
import java.net.URL;

class DownloadStatusView implements DownloadStatus {
	final ProgressForwarder forwarder;

	DownloadStatusView( ProgressForwarder forwarder) {
		super();
		this.forwarder = forwarder;
	}

	public boolean isComplete() {
		return ProgressForwarder.isComplete( this.forwarder);
	}

	public File getFile() {
		return DownloadTask.getLocalFile( this.forwarder.task);
	}

	public URL getUrl() {
		return DownloadTask.getRemoteUrl( this.forwarder.task);
	}

	/**
	 * Returns the task's downloadedBytes, which ProgressForwarder sets to the content length, so
	 * this is the expected total rather than the bytes read so far.
	 */
	public long getSize() {
		return DownloadTask.getDownloadedBytes( this.forwarder.task);
	}

	public long getBytesRead() {
		return ProgressForwarder.getBytesRead( this.forwarder);
	}
}
