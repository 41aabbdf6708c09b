/*
 * Sets the held loader as the context class loader of whichever thread runs it; JarSet runs it on
 * the event thread.
 */
package download.util;

class ContextLoaderSetter implements Runnable {
	final ClassLoader loader;

	ContextLoaderSetter( ClassLoader clsLoader) {
		super();
		this.loader = clsLoader;
	}

	public void run() {
		Thread.currentThread()
				.setContextClassLoader( this.loader);
	}
}
