/*
 * Mutable holder for the launcher's jar set and download manager, read and written only through
 * static accessors that take the instance. Both fields stay null until set.
 */
package download;

import download.util.DownloadManager;
import download.util.JarSet;

class LauncherState {
	private DownloadManager manager;

	private JarSet jars;

	private LauncherState() {
		super();
	}

	LauncherState( LauncherAccessTag tag) {
		this();
	}

	static JarSet getJars( LauncherState state) {
		return state.jars;
	}

	static DownloadManager getManager( LauncherState state) {
		return state.manager;
	}

	static JarSet setJars( LauncherState state, JarSet jars) {
		state.jars = jars;
		return jars;
	}

	static DownloadManager setManager( LauncherState state, DownloadManager manager) {
		state.manager = manager;
		return manager;
	}
}
