/*
 * One jar as a local file and a remote URL, plus its size and modification time.
 */
package download.util;

import java.io.File;
import java.net.URL;

public interface JarDescriptor {
    File getFile();

    URL getUrl();

    long getSize();

    long getModified();
}
