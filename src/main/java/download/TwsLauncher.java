/*
 * Starts jar downloads from system properties: it reads the semicolon-separated jar list, build
 * number and code base, builds a JarSet, adds each jar, and enqueues the stale ones on a new
 * DownloadManager. The set and manager live in a shared LauncherState. The static getters return
 * null until launch reaches the matching step.
 */
package download;

import download.util.DownloadManager;
import download.util.JarDescriptor;
import download.util.JarSet;

import java.awt.Component;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import ji18n.LanguageBundles;

import jfix.BuildInfo;

import jutils.GlobalFlags;
import jutils.Logger;

import obtator.jutils.MessageDialogs;

public class TwsLauncher {
	private static final String obtatorPrefix = "obtator";
	private static final String jarsProperty = obtatorPrefix + ".jars";
	private static final String buildNoProperty = obtatorPrefix + ".buildno";
	private static final String buildAndDateProperty = obtatorPrefix + ".buildanddate";
	private static final String codebaseProperty = obtatorPrefix + ".codebase";

	private static final LauncherState state = new LauncherState(null);

	public static JarSet getJars() {
		return LauncherState.getJars( state);
	}

	public static DownloadManager getManager() {
		return LauncherState.getManager( state);
	}

	private TwsLauncher() {
	}

	public static void launch() {
		// nothing to do when obtator.jars is missing
		String jars = System.getProperty( TwsLauncher.jarsProperty);
		if ( GlobalFlags.isEmpty( jars)) {
			return;
		}

		// Stays null, so every dialog below is shown without a parent component.
		Component component = null;

		// if obtator.buildno not provided in the jnlp file -
		// report error
		String buildno = System.getProperty( buildNoProperty);
		if ( GlobalFlags.isEmpty( buildno)) {
			MessageDialogs.showInfo( component, LanguageBundles.getString( "Obtator_buildno_missing"));
			return;
		}

		// An explicit code base property wins; Web Start is asked only when it is absent or empty,
		// and any failure there is logged and treated as no code base.
		String codebase = System.getProperty( codebaseProperty);
		if ( GlobalFlags.isEmpty( codebase)) {
			try {
				codebase = JnlpSupport.lookupCodeBase();
			} catch ( Throwable e) {
				Logger.error( "Unable to get codebase from JavaWS", e);
			}

			if ( GlobalFlags.isEmpty( codebase)) {
				MessageDialogs.showInfo( component, LanguageBundles.getString( "Obtator_codebase_missing"));
				return;
			}
		}

		JarSet jarSet;
		
		try {
			// The set is stored before any jars are added to it.
			jarSet = new JarSet( new URL( codebase));
			LauncherState.setJars( state, jarSet);
			Logger.info( "Codebase for jars: " + codebase);
		} catch (MalformedURLException ex) {
			MessageDialogs.showInfo( component, LanguageBundles.getString( "Obtator_codebase_invalid"));
			return;
		}
		
		// store build number and date
		String buildAndDate = System.getProperty( buildAndDateProperty, "");
		BuildInfo.setBuild( buildno, buildAndDate);
		// StringTokenizer skips empty tokens, so "a.jar;;b.jar" adds two jars.
		StringTokenizer tok = new StringTokenizer( jars, ";");
		while (tok.hasMoreTokens()) {
			String name = tok.nextToken();
			jarSet.addJar( name);
		}

		// For jars whose local file exists, checking staleness inspects the remote URL through
		// LocalJar, so this step may make network calls.
		List staleJars = jarSet.getStaleJars();
		if ( (staleJars != null) && (staleJars.size() > 0)) {
			Logger.info( "Launcher will download the following missing/modified jars:");
			for (Iterator it = staleJars.iterator(); it.hasNext();) {
				JarDescriptor jar = (JarDescriptor) it.next();
				Logger.info( "   " + jar.getFile() + " from: " + jar.getUrl());
			}
		} else {
			// Handle no downloads needed
			return;
		}

		// A manager is created only when something must be downloaded, so getManager stays null
		// when all jars are current.
		LauncherState.setManager( state, new DownloadManager());

		for (Iterator it = staleJars.iterator(); it.hasNext();) {
			JarDescriptor jar = (JarDescriptor) it.next();
			LauncherState.getManager( state).enqueue( jar);
		}
	}
}
