/*
 * DownloadJob whose run and cancel do nothing; its package-visible constructor takes a
 * DownloadManagerAccessTag.
 */
package download.util;

class IdleDownloadJob implements DownloadJob {
	final DownloadManager manager;

	private IdleDownloadJob( DownloadManager mgr) {
		super();
		manager = mgr;
	}

	public void run() {
	}

	public void cancel() {
	}

	IdleDownloadJob( DownloadManager mgr, DownloadManagerAccessTag tag) {
		this( mgr);
	}
}
