package ji18n;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import ji18n.messages.MessageCacheEntry;
import ji18n.messages.MessageCache;
import ji18n.messages.MessageLookup;

import jutils.Log;

/**
 * Helper class for the internationalization feature.
 * Keeps caches of the keys of the language bundles and of the properties set
 * from outside, and translates tags through them.
 */
public class Language extends LanguageBundles {

    /**
     * The three lookups feed the caches. bundleLookup reads the language bundle through
     * LanguageBundles.getString, propertiesLookup reads the properties given to setProperties, and localeLookup
     * reads the locale bundle.
     */
    public static final MessageLookup bundleLookup = new BundleLookup();
    public static final MessageLookup propertiesLookup = new PropertiesLookup();
    public static final MessageLookup localeLookup = new LocaleBundleLookup();

    private static Properties  properties;

    /**
     * Maps a bundle value to its key. When two keys share a value, the key enumerated last wins.
     */
    private static Map reverseKeys;

    private static MessageCache mainCache;
    private static MessageCache localeCache;
    private static MessageCache nameCache;


    static {
        mainCache = new MessageCache();
        localeCache = new MessageCache();
        nameCache = new MessageCache();
        // the bundles were loaded when LanguageBundles was initialized
        if (getLanguageBundle() != null) {
            loadMainCache();
            loadLocaleCache();
        }
    }


    /**
     * Sets the properties used by getProperty and getNameFor and refills their key cache.
     * @param props the properties
     */
    public static void setProperties(Properties props)
    {
        // The properties must be non-null, because loadNameCache reads their key set right away.
        properties = props;
        loadNameCache();
    }

    private static void loadMainCache() {

        mainCache.clear();

        Enumeration keys = getLanguageBundle().getKeys();

        while(keys.hasMoreElements()) {
            mainCache.add((String)keys.nextElement());

            // A non-zero stopFlag ends the fill after the first key.
            if (stopFlag != 0)
                break;
        }
    }


    private static void loadLocaleCache() {

        localeCache.clear();
        ResourceBundle bundle = getLocaleBundle();

        // While stopFlag is zero, a missing locale bundle leaves this cache empty.
        if (stopFlag == 0 && bundle == null)
            return;

        Enumeration keys = getLocaleBundle().getKeys();

        while(keys.hasMoreElements()) {
            localeCache.add((String)keys.nextElement());

            if (stopFlag != 0)
                break;
        }
    }


    private static void loadNameCache() {

        nameCache.clear();
        Set set = properties.keySet();

        for (Iterator it = set.iterator(); it.hasNext();) {

            nameCache.add((String)it.next());

            if (stopFlag != 0)
                break;
        }
    }


    /** 
     * Loads the language when no language bundle is loaded or when forced.
     */
    public static void ensureLoaded(boolean forceNew) {
        if ((getLanguageBundle() == null) || forceNew)
            loadLanguage();
    }

    /** 
     * Reloads the language bundles and refills the key caches.
     */
    public static void loadLanguage() {

        // The bundles must be reloaded before the caches are refilled, because the caches
        // enumerate the keys of the bundles loaded here.
        reloadBundles();
        reverseKeys = null;
        if (getLanguageBundle() != null) {
            loadMainCache();
            loadLocaleCache();
        }

        if (Log.isDevMode())
            verifyLanguageTags();

        Locale locale = LocaleUtils.getLocale();

        if (stopFlag != 0)
            return;

        // For the default locale the locale cache is neither cleared nor refilled, so it keeps
        // whatever it held before.
        if (!LocaleUtils.DEFAULT_LOCALE.equals(locale))
            loadLocaleCache();

        loadMainCache();
    }

    /**
     * Returns the value for a given key in the properties set by setProperties or
     * null if no properties are set
     * @param key key (no spaces)
     * @return the corresponding property if present or null otherwise
     */
    public static String getProperty(String key) {

        // While stopFlag is zero, this returns null until setProperties has been called.
        Object value = properties;

        if (stopFlag == 0) {
            if (value == null)
                return null;
            value = properties.get(key);
        }

        return (String)value;
    }

    /**
     * Retrieves the translation of a tag from the language bundle.
     * 
     * @param key title (no spaces)
     * @return the translation for the key or the key if not found
     */
    public static String translate(String key) {

        // A key the cache cannot resolve is returned as it stands, so translate("Foo") gives
        // "Foo".
        String result = mainCache.resolve(key, bundleLookup);

        if (stopFlag == 0 && (result == null))
            result = key;

        return result;
    }


    /**
     * Version of translate for the locale bundle.
     * @param key as above
     * @return as for translate
     */
    public static String translateLocale(String key) {

        String result = localeCache.resolve(key, localeLookup);

        if (stopFlag == 0 && (result == null))
            result = key;

        return result;
    }
    
    
    /**
     * Version of translate for the properties set by setProperties.
     * @param key as above
     * @return the value of the first matching entry or null
     */
    public static String getNameFor(String key) {

        // Only the first matching entry is used, and its key is resolved against the properties.
        MessageCacheEntry [] entries = nameCache.findEntries(key);

        if (stopFlag == 0 && (entries == null))
            return null;

        if (entries.length != 0)
            return propertiesLookup.lookup(entries[0].getInfo().getKey());

        return null;
    }


    /**
     * Finds a key that has the given value in the language bundle. If none is found
     * and the value contains "...", the part before it is looked up as well.
     */
    public static String findKeyForValue(String value) {

        // The index is built from the language bundle loaded at the first call after the last
        // loadLanguage, which discards it so that it is rebuilt here.
        if (reverseKeys == null) {

            reverseKeys = new HashMap();
            Enumeration keys = getLanguageBundle().getKeys();

            while (keys.hasMoreElements()){

                String key = (String)keys.nextElement();

                if (!isIndexableKey(key))
                    continue;

                String data = getLanguageBundle().getString(key);
                reverseKeys.put(data, key);
            }
        }

        String key = null;

        if (Log.isNotEmpty(value)) {
            key = (String)reverseKeys.get(value);

            if (key == null) {
                // For "Open..." with no exact match, the text before the dots, "Open", is looked
                // up.
                int length = value.indexOf("...");
                if (length != -1)
                    key = (String)reverseKeys.get(value.substring(0, length));
            }

        }

        return key;

    }


    /**
     * For example, "Select_Foo_Name", "Order_State_X" and "Foo_Mne" are excluded, while
     * "Select_Foo" is indexed.
     */
    private static boolean isIndexableKey(String key) {

        // menu and dialog keys carrying one of these suffixes are left out of the reverse index
        if ((key.startsWith("Select_") || key.startsWith("Input_") || key.startsWith("Composite_") ||
            key.startsWith("View_") || key.startsWith("Category_")) &&
            (key.endsWith("_Name") || key.endsWith("_Header") || key.endsWith("_Enabled") ||
            key.endsWith("_Disabled") || key.endsWith("_ROHint") || key.endsWith("_MakeEnabled") ||
            key.endsWith("_MakeDisabled") || key.endsWith("_Description")))
            return false;

        if (key.startsWith("Order_State_"))
            return false;

        if (key.endsWith("_Mne"))      // mnemonics
            return false;

        return true;
    }


    // ------------------------------------------------------------------ lookups the callers use

    /** The text of key in the language bundle (the key itself if absent). */
    public static String get(String key) {
        return translate(key);
    }

    public static String getString(String key) {
        return translate(key);
    }

    public static String getText(String key) {
        return translate(key);
    }

    public static String getLabel(String key) {
        return translate(key);
    }

    public static String getTranslated(String key) {
        return translate(key);
    }

    public static String getTranslation(String key) {
        return translate(key);
    }

    public static String lookup(String key) {
        return translate(key);
    }

    public static String localize(String key) {
        return translate(key);
    }

    public static String getMessage(String key) {
        return translate(key);
    }

    /** The text of key with {0}, {1}... replaced by args. */
    public static String format(String key, String[] args) {
        return jutils.GlobalFlags.format(translate(key), args);
    }

    public static String getFormatted(String key, String[] args) {
        return format(key, args);
    }

    public static String formatText(String key, String[] args) {
        return format(key, args);
    }

    /** True once a language bundle is loaded. */
    public static boolean isLoaded() {
        return isBundleAvailable();
    }
}
