package download.util;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * The class loader of the downloaded jars when the client runs under Web Start.
 */
public class WebStartClassLoader extends URLClassLoader {

    public WebStartClassLoader(URL[] urls, ClassLoader parent) {
        super(urls, parent);
    }
}
