package download.util;

/**
 * Lets only DownloadManager create an IdleDownloadJob.
 */
public class DownloadManagerAccessTag {

    DownloadManagerAccessTag() {
    }
}
