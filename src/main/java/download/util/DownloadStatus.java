/*
 * Read-only view of one download: local file, URL, bytes read, total size and whether it finished.
 */
package download.util;

import java.io.File;
import java.net.URL;

public interface DownloadStatus {
	File getFile();

	URL getUrl();

	long getBytesRead();

	long getSize();

	boolean isComplete();
}
