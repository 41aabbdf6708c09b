/*
 * Tracks the jars an application needs, mapping each to a local file under a "jars" directory and
 * a URL under a base URL. getStaleJars compares local files with remote size and date.
 * getClassLoader builds a loader over the local files once and caches it until jars are added or
 * the cache is reset. Each new loader is also installed as the context loader on the event thread
 * and on threads named "JTS…".
 */
package download.util;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

import jclient.context.AppContext;
import jclient.login.LoginContext;
import jclient.login.SettingsLocator;

import jutils.GlobalFlags;
import jutils.Logger;

public class JarSet {
	private static final String datExtension = "dat";
	private static final String jarsDirName = "jars";

	private final File directory;
	private final String extension;

	private final ArrayList entries;

	private final URL baseUrl;

	private ClassLoader classLoader;

	public JarSet(URL base) {
		super();

		entries = new ArrayList();

		LoginContext lc = null;
		AppContext context = GlobalFlags.getContext();
		if ( (context instanceof LoginContext)) {
			lc = (LoginContext)context;
		}

		// With a LoginContext the jars live under the directory from getJtsDir; otherwise the
		// relative "jars" path resolves against the working directory.
		if ( lc != null) {
			directory = new File( lc.getJtsDir(), jarsDirName);
		} else {
			// fallback to current directory when AppContext not specified
			Logger.info("ObtaTorInfo did not get a valid application context");
			directory = new File( jarsDirName);
		}

		extension = datExtension;

		baseUrl = base;
	}

	public void addJar(String path) {
		// Drops the cached loader so that it is rebuilt with the new jar.
		classLoader = null;
		entries.add( new LocalJar(this, path));
	}

	public boolean isUpToDate() {
		return getStaleJars().size() == 0;
	}

	public List getStaleJars() {
		ArrayList stale = new ArrayList();

		for (Iterator it = entries.iterator(); it.hasNext();) {
			LocalJar jar = (LocalJar) it.next();
			File file = jar.getFile();
			// A missing local file is always stale; an existing one turns stale if either remote
			// check below fails.
			boolean obsolete = true;
			if ( file.exists()) {
				obsolete = false;
				long remoteModified = jar.getModified();
				long lastModified = file.lastModified();
				// A remote value of zero or less means unknown and skips its test. Equal
				// timestamps count as stale: remote 1000 and local 1000 mark the jar.
				if ( (remoteModified > 0) && (remoteModified >= lastModified)) {
					obsolete = true;
				}
				long remoteSize = jar.getSize();
				long localSize = file.length();
				if ( (remoteSize > 0) && (remoteSize != localSize)) {
					obsolete = true;
				}
			}
			if ( obsolete) {
				stale.add( jar);
			}
		}

		return stale;
	}

	public void resetClassLoader() {
		classLoader = null;
	}

	public boolean hasClassLoader() {
		return classLoader != null;
	}

	public ClassLoader getClassLoader() {
		if ( classLoader == null) {
			ArrayList urls = new ArrayList();

			// A jar whose file URL cannot be formed is logged and left out, and the loader is
			// still built.
			for (Iterator it = entries.iterator(); it.hasNext();)
				try {
					LocalJar jar = (LocalJar) it.next();
					urls.add( jar.getFile().toURI().toURL());
				} catch (MalformedURLException ex) {
					Logger.logException( ex);
				}

			classLoader = createClassLoader( (URL[]) urls.toArray( new URL[urls.size()]));
		}
		return classLoader;
	}

	public static ClassLoader createClassLoader(URL urls[]) {
		ClassLoader clsLoader = newClassLoader( urls);
		installContextLoader( clsLoader);
		propagateToJtsThreads( clsLoader);
		return clsLoader;
	}

	public static void setThreadName(String name) {
		Thread.currentThread().setName( name);
		try {
			URLConnection.setDefaultAllowUserInteraction( false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private static ClassLoader newClassLoader( URL[] urls)
	{
    	try {
    	    // Clears the JVM-wide security manager first; if that throws, the error is logged and
    	    // the loader is still built.
    	    System.setSecurityManager( null);
    	} catch ( Exception e) {
    	    Logger.error( "Unable to set security manager for TWS", e);
    	}
    
    	ClassLoader parent = Thread.currentThread().getContextClassLoader();
  
    	ClassLoader clsLoader;
    	if ( SettingsLocator.isWebStart()) {
    		clsLoader = new WebStartClassLoader( urls, parent);
        } else {
    		clsLoader = new URLClassLoader( urls, parent);
        }

		return clsLoader;
	}

	private static void installContextLoader( ClassLoader clsLoader) {
		// On the event thread the loader is set directly; elsewhere the setter runs on that thread
		// while the caller waits, and failures are only logged.
		if ( SwingUtilities.isEventDispatchThread()) {
			Thread.currentThread().setContextClassLoader( clsLoader);
		} else {
			try {
				SwingUtilities.invokeAndWait( new ContextLoaderSetter( clsLoader));
			} catch (Exception x) {
				Logger.logException( x);
			}
		}
	}

	private static void propagateToJtsThreads( ClassLoader clsLoader) {
		// also change the context loader of the JTS threads
		ThreadGroup tg = Thread.currentThread()
			.getThreadGroup();
		int estimate = tg.activeCount();
		int numThreads;
		Thread threads[];
		// Grows the array until enumerate leaves spare room, since a full array may mean threads
		// were cut off: with activeCount 10 the first try allocates 15, and a result of 15 retries
		// with 20.
		do {
			estimate += 5;
			threads = new Thread[estimate];
			numThreads = tg.enumerate( threads);
		} while (numThreads >= threads.length);
		for (int i = 0; i < numThreads; i++) {
			Thread thr = threads[i];
			// Covers the caller's thread group and its subgroups; other threads keep their loader.
			if ( thr.getName().startsWith( "JTS")) {
				thr.setContextClassLoader( clsLoader);
			}
		}

	}

	static String getExtension( JarSet jarSet) {
		return jarSet.extension;
	}

	static File getDirectory( JarSet jarSet) {
		return jarSet.directory;
	}

	static URL getBaseUrl( JarSet jarSet) {
		return jarSet.baseUrl;
	}
}
