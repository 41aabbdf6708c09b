/*
 * A URLClassLoader over the given URLs, or over one jar file, with the given parent; its type lets
 * LanguageLoader recognise it in a loader chain.
 */
package feature.configure.language;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

public class LanguageClassLoader extends URLClassLoader {

	public LanguageClassLoader(URL[] urls, ClassLoader parent) {
		super(urls, parent);
	}

	
	public LanguageClassLoader(File localesJar, ClassLoader parent) throws MalformedURLException {
		this(new URL[] {localesJar.toURI().toURL()}, parent);
	}

}
