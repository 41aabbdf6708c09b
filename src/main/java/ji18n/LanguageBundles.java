package ji18n;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import feature.configure.language.LanguageLoader;
import iserver.ServerState;
import jutils.GlobalFlags;
import jutils.Logger;

/**
 * Helper class for the internationalization feature.
 * Loads the language resource bundles (Launcher and JTS) and
 * accesses their strings.
 */
public class LanguageBundles {
  
  // resources the bundle loader is not allowed to see
  private static final String[] PROPERTIES_FILES = {
    "ji18n/Language_en_US.properties"
  };
    
    

    private static ResourceBundle languageBundle;       // ji18n.Language for the current locale
    private static ResourceBundle launcherBundle;       // obtator.ji18n.LauncherLanguage
    private static ResourceBundle systemBundle;         // ji18n.Language for the root locale
    private static ResourceBundle localeBundle;         // ji18n.Language for the default locale

    protected static ResourceBundle getLanguageBundle() {
      return languageBundle;
    }
    protected static ResourceBundle getLocaleBundle() {
      return localeBundle;
    }

    /**
     * True when either the language bundle or the launcher bundle is loaded.
     */
    public static boolean isBundleAvailable() {
      ResourceBundle bundle = languageBundle;
      if (stopFlag == 0) {
        if (bundle != null)
          return true;
        bundle = launcherBundle;
      }
      return bundle != null;
    }

    static {
      // Failures are only logged here, so class initialisation does not fail when a bundle is
      // missing.
      initBundles();
    }
    
    
    public static void initBundles() {
      loadBundles(false);
    }
    public static void reloadBundles() {
      loadBundles(true);
    }

    /** 
     * Loads the language bundles.
     */
    private static void loadBundles(boolean throwError) {
      // Every failure is logged, in the outer catch or in the inner one. throwError only decides whether a
      // failure in the inner block skips the locale log lines below.
      try {
        Locale locale = LocaleUtils.getLocale();
        Logger.info("Locale=" + locale.toString() + "  country=" + locale.getDisplayCountry() + 
          "  variant="+locale.getVariant());

        // wrap the context loader unless it already is a language class loader
        ClassLoader currentLoader = Thread.currentThread().getContextClassLoader();
        if (!ServerState.getInstance().skipsLanguageLoader()
          &&
          !LanguageLoader.isLanguageClassLoader(currentLoader)
        )
          currentLoader = LanguageLoader.createLanguageClassLoader(currentLoader);

        // Hiding Language_en_US.properties makes an en_US request fall back to a less specific
        // Language file.
        ClassLoader restrictedLoader = RestrictedClassLoader.createLoader(PROPERTIES_FILES, currentLoader);

        // The launcher bundle is loaded first. If it fails, the language bundles are not reloaded
        // and keep their previous values.
        launcherBundle = ResourceBundle.getBundle("obtator.ji18n.LauncherLanguage", locale, restrictedLoader);
        // failures here are only rethrown when reloading
        try {
          languageBundle = ResourceBundle.getBundle("ji18n.Language", locale, restrictedLoader);

          // systemBundle and localeBundle are only assigned for a non-default locale and are never
          // cleared, so after a switch back to the default locale they keep the earlier values.
          if (!LocaleUtils.DEFAULT_LOCALE.equals(locale)) {
            // The empty locale is the root locale, which resolves to the base Language file.
            systemBundle = ResourceBundle.getBundle("ji18n.Language", new Locale(""), restrictedLoader);
            localeBundle = ResourceBundle.getBundle("ji18n.Language", LocaleUtils.DEFAULT_LOCALE, restrictedLoader);
          }

        } catch (Exception e) {
          if (throwError)
            throw e;
          Logger.logError("Error loading language resource file", e);
        }

        if (languageBundle != null)
          Logger.info("  actual locale: " + languageBundle.getLocale().toString());
        if (systemBundle != null)
          Logger.info("  system locale: " + systemBundle.getLocale().toString());
      } catch (Exception e) {
        Logger.logError("Error loading language resource file", e);
      }
    }

    /**
     * Loads Language.properties through a validator that reports
     * duplicate keys.
     */
    public static void verifyLanguageTags() {

        InputStream is = null;

        try {
            is = GlobalFlags.getResourceStream(LanguageBundles.class, "Language.properties");

            if (is != null) {

                List tags = new ArrayList();

                UniqueKeyProperties prop = new UniqueKeyProperties();

                // Duplicate keys are reported as warnings from UniqueKeyProperties.put while
                // loading.
                prop.load(is);

                if (stopFlag != 0 || (tags.isEmpty() == false))
                    Logger.warning(tags.toString());

                if (stopFlag != 0)
                    Logger.warning("Cannot verify language tags consistency - Language.properties cannot be found");
            }
            else
                Logger.warning("Cannot verify language tags consistency - Language.properties cannot be found");
        }
        catch(Exception ex) {
            Logger.logException(ex);
        }
        finally {
            if (stopFlag != 0 || (is != null)) {
                try {
                    is.close();
                } catch (Exception ex1) {
                    // ignored
                }
            }
        }
    }


    /**
     * Returns the string for a given key in the Language bundle.
     * @param key the properties key(never contains a space).
     * @return the corresponding string, or the key if it is not present
     * @throws MissingResourceException if the key is not present and Logger.isDebug()
     */
    public static String getString(final String key) {

        // A missing key is rethrown in debug mode. Otherwise it is logged and the key itself is
        // returned.
        try {
            return getBundleString(key);
        } catch (MissingResourceException err) {
            Logger.error("Error: Language.getString() can't find tag " + key);
            if (Logger.isDebug())
                throw err;

            Logger.warning(err.toString());
            return key;
        }
    }


    /**
     * Same as for getSystemString, but it applies the listed arguments against the string.
     * @param text the properties key(never spaces)
     * @param args the strings used to fill in the key values
     * @return the formatted string associated to the key
     */
    public static String getFormattedSystemString(String text, String args[]) {

        return Logger.format(getSystemString(text), args);
    }


    /**
     * Uses the system bundle when it is loaded, the language bundles otherwise
     */
    public static String getSystemString(final String text) {

        try
        {
            // Unlike getString, a missing key is always rethrown after being logged.
            return (systemBundle != null) ? systemBundle.getString(text) : getBundleString(text);
        }
        catch(MissingResourceException ex) {

            Logger.error("Error: Language.getString() can't find tag " + text);
            throw ex;
        }
    }

    public static String getLocaleString(final String text) {

        try
        {
            // While stopFlag is zero and no locale bundle is loaded, the language and launcher
            // bundles answer instead.
            if (stopFlag == 0 && (localeBundle == null))
                return getBundleString(text);

            return localeBundle.getString(text);
        }
        catch(MissingResourceException ex) {
            Logger.error("Error: Language.getString() can't find tag " + text);
            throw ex;
        }
    }

    /**
     * Returns the string for a given key in the Language bundle or null
     * if tag doesn't exist.
     * @param key the properties key(never contains a space).
     * @return the corresponding string or null if not preset
     */
    public static String getStringOrNull(String key) {

        try {
            return getBundleString(key);
        } catch (MissingResourceException err) {
            return null;
        }
    }

    /**
     * Gets a string for a given key to display.
     * anomalous exceptions are consumed and return a
     * string with replaced underline characters.
     * @param key the properties key (never contains a space).
     * @return the corresponding string with replaced underlines if a missing resourc
     */
    public static String getDisplayString(String key) {

        try {
            return getBundleString(key);
        } catch (Exception err) {
            // Any exception, not only a missing key, gives the key with underscores as spaces,
            // e.g. "Save_As" becomes "Save As". A null key gives null.
            return (key != null) ? key.replace('_', ' ') : key;
        }
    }

    /**
     * Returns the string for a given key in the Language bundle after
     * applying the argument array to its values.
     * @param key the properties key(never contains a space)
     * @return the formatted string associated to the key
     * @throws MissingResourceException if the key is not present and Logger.isDebug()
     */
    public static String getFormattedString(String key, String args[]) {

        return GlobalFlags.format(getString(key), args);
    }

    /**
     * checks the language bundle for the existence of a given tag.
     * @param tag the properties tag
     * @return true if the tag is defined
     */
    public static boolean hasKey(String tag) {
        if (languageBundle != null) {
            // handleGetObject sees only this bundle's own entries. getString below also searches
            // its parent bundles.
            if (((PropertyResourceBundle)languageBundle).handleGetObject(tag) != null)
                return true;
            try {
                languageBundle.getString(tag);
                return true;
            } catch (MissingResourceException err) {}
        }
        if (launcherBundle != null) {
            if (((PropertyResourceBundle)launcherBundle).handleGetObject(tag) != null)
                return true;
            try {
                launcherBundle.getString(tag);
                return true;
            } catch (MissingResourceException err) {
                return false;
            }
        }
        return false;
    }


    /**
     * The language bundle is searched before the launcher bundle. When both miss, the language
     * bundle's exception is thrown. When neither is loaded, a new MissingResourceException is
     * thrown.
     */
    protected static String getBundleString(String key) {
      MissingResourceException ex = null;
      if (languageBundle != null) {
            try {
              return languageBundle.getString(key);
            } catch (MissingResourceException err) {
                ex  = err;
            }
        }
        if (launcherBundle != null) {
            try {
                return launcherBundle.getString(key);
            } catch (MissingResourceException err) {
                if (ex == null)
                  ex = err;
            }
        }
        if (ex != null)
          throw ex; // the first lookup failure
        throw new MissingResourceException("Can't find resource for bundle "
            + LanguageBundles.class.getName() + ", key " + key, LanguageBundles.class.getName(), key);
    }


  // when non-zero, the ji18n classes take their alternate paths
  public static int stopFlag = 0;
}
