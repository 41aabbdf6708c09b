/*
 * Holds a single resource bundle, text.LocaleRes, loaded from locales.jar in the login context's
 * base directory, and answers string lookups from it. loadLocaleBundle replaces the bundle and its
 * class loader only when the locale changes. Lookups fall back to the key or a default value while
 * no bundle is loaded or the key is missing.
 */
package feature.configure.language;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import jclient.login.LoginContext;

import jutils.Logger;

public class LocaleResources{
	private static final String LOCALES_JAR_FILE = "locales.jar";
	
	private static Locale loadedLocale=null;
	private static ResourceBundle bundle=null;
	private static URLClassLoader bundleLoader=null;
	
	public static void loadLocaleBundle(LoginContext loginContext, Locale locale){
		try{
			// A null locale, or the locale already loaded, returns at once, so repeated calls
			// don't reopen the jar.
			if (locale==null || (loadedLocale!=null && loadedLocale.equals(locale)))
				return;
			File localesJarFile=new File(loginContext.getBaseDir(), LOCALES_JAR_FILE);
			// Without the jar, the previously loaded bundle and locale stay in effect.
			if(localesJarFile.exists()){
				URLClassLoader newLoader=new URLClassLoader(new URL[]{localesJarFile.toURL()});
				bundle=ResourceBundle.getBundle("text.LocaleRes", locale, newLoader);
				loadedLocale=locale;
				URLClassLoader oldLoader=bundleLoader;
				bundleLoader=newLoader;
				// The old loader is retired only after the new bundle is in place, and its cached
				// bundles are cleared before it is closed.
				if (oldLoader!=null){
					ResourceBundle.clearCache(oldLoader);
					oldLoader.close();
				}
			}
		}catch(Exception e){
			Logger.logException(e);
		}
	}


	public static String getLocalizedString(String key){
		try{
			if (bundle==null)
				return key;
			return bundle.getString(key);
		}catch(MissingResourceException e){
			return key;
		}
	}


	public static String getLocalizedStringOrDefault(String key, String defaultValue){
		try{
			if (bundle==null)
				return defaultValue;
			return bundle.getString(key);
		}catch(MissingResourceException e){
			return defaultValue;
		}
	}


	public static String toLocaleKey(Locale locale){
		// For Locale.FRANCE the key is fr_FR; if that has no translation, the language key fr is
		// looked up, which itself yields fr when missing.
		String localeKey=locale.getLanguage() + "_" + locale.getCountry();
		if (bundle==null) {
			return localeKey;
		}
		// fall back to the language alone when the full key has no translation
		if (localeKey.equals(getLocalizedString(localeKey))) {
			return getLocalizedString(locale.getLanguage());
		}
		return getLocalizedString(localeKey);
	}

}
