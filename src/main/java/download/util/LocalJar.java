/*
 * One jar of a JarSet. The local file is the path's file name with the set's extension, in the
 * set's directory. The URL is the path resolved against the set's base URL. Remote size and date
 * are fetched lazily from that URL.
 */
package download.util;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import jutils.UrlUtils;
import jutils.RemoteInfo;
import jutils.Logger;
import jutils.FileUtils;

class LocalJar implements JarDescriptor {
	private final String relativePath;

	private final String fileName;

	private long modified;

	private long size;

	private boolean checked;

	final JarSet jarSet;

	public long getSize() {
		refresh( false);
		return size;
	}

	public long getModified() {
		refresh( false);
		return modified;
	}

	public LocalJar( JarSet _jarSet, String path) {
		jarSet = _jarSet;
		relativePath = path;
		File f = new File( relativePath);
		fileName = f.getName();
		// -1 here and the default 0 for modified mark the remote values as not yet known.
		size = -1;
	}

	public File getFile() {
		String name = fileName;

		String ext = JarSet.getExtension( jarSet);

		if ( ext != null) {
			name = FileUtils.withExtension( name, ext);
		}

		return new File( JarSet.getDirectory( jarSet), name);
	}

	public URL getUrl() {
		try {
			return UrlUtils.resolve( JarSet.getBaseUrl( jarSet), relativePath);
		} catch (MalformedURLException x) {
			Logger.logException( x);
		}
		return null;
	}

	private void refresh( boolean force) {
		// Once both remote values are positive they are kept for good; otherwise the remote is
		// inspected at most once unless force is true.
		if ( (modified > 0) && (size > 0)) {
			return;
		}

		if ( !force && checked) {
			return;
		}
		checked = true;
		RemoteInfo info = UrlUtils.inspect( getUrl());
		modified = info.getModified();
		size = info.getSize();
	}

	public String toString() {
		return "LocalFile:" + getFile() + ",RemoteFile:" + getUrl() + ",Modified=" + getModified() + ",Size:" + getSize();
	}
}
