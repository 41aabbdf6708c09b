/*
 * A remote file's URL, size and modification time, together with its local target file.
 */
package download.util;

import java.io.File;
import java.net.URL;

public interface DownloadSource {	
	long getModified();
	
	long getSize();
	
	URL getUrl();
	
	File getFile();
}
