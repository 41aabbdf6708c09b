/*
 * Maps short locale names, mainly from the locale_to_use system property, to Locale objects and
 * answers questions about the active locale. getLocale is the single source for the active locale.
 * isDefaultLocale, isEastAsian and getLanguageTag callers build on it. mapLocaleName holds the one
 * name table, and each caller picks its own fallback for null or unknown names.
 */
package ji18n;

import java.util.Locale;

import jutils.GlobalFlags;
import jutils.Logger;

/**
 * Constants and utils needed for locale handling
 */
public class LocaleUtils {

    private static final String JAPANESE = "ja";
    private static final String CHINESE  = "zh";

    public static final Locale DEFAULT_LOCALE = Locale.US;
    public static final String LOCALE_PROPERTY_KEY = "locale_to_use";


    
    public static boolean isDefaultLocale() {
        return getLocale().equals(DEFAULT_LOCALE);
    }
    
    public static boolean isEastAsian() {
    	
    	// Chinese is tested first; Japanese is tested only if that fails and stopFlag is zero.
    	boolean result = GlobalFlags.areEqual(CHINESE, getLocale().getLanguage());
    	if (LanguageBundles.stopFlag == 0 && !result)
    		result = GlobalFlags.areEqual(JAPANESE, getLocale().getLanguage());
    	return result;
    }

    public static boolean isDefaultLocaleName(String locale) {
        // Unknown or null names map to DEFAULT_LOCALE here, so "xx" and null both count as the
        // default.
        return DEFAULT_LOCALE.equals(mapLocaleName(locale, DEFAULT_LOCALE));
    }

    public static Locale getLocale() {

        // The property is read and logged on every call, not cached, so a changed property takes
        // effect at the next call.
        String locleName = System.getProperty(LOCALE_PROPERTY_KEY);
        Logger.info("Property locale_to_use="+locleName);
        Locale locale = mapLocaleName(locleName, DEFAULT_LOCALE);
        Logger.info("JTS Locale=" + locale.toString() + "  country=" + locale.getDisplayCountry() + "  variant="+locale.getVariant());
        return locale;
    }

    public static Locale parseLocale(String localeId) {

        // A null fallback lets unknown ids be told apart; with stopFlag zero they become a
        // language-only locale, for example "pt" gives new Locale("pt").
        Locale locale = mapLocaleName(localeId, null);

        if (LanguageBundles.stopFlag == 0)
            locale = (locale != null) ? locale : new Locale(localeId);

        return locale;
    }

    private static Locale mapLocaleName(String localeId, Locale defVal) {

        if (localeId == null)
            return defVal;

        // Matching ignores case and needs the exact id: "zh" alone falls back, while "zh_CN" maps.
        // "jp" and "ja" both give ja_JP, and "fr" gives French with no country.
        if (localeId.equalsIgnoreCase("Germany") || localeId.equalsIgnoreCase("de"))
            return Locale.GERMANY;               // de_DE
        else if (localeId.equalsIgnoreCase("zh_CN"))
            return Locale.SIMPLIFIED_CHINESE;
        else if (localeId.equalsIgnoreCase("zh_TW"))
            return Locale.TRADITIONAL_CHINESE;
        else if (localeId.equalsIgnoreCase("et"))
            return new Locale("et", "EE");
        else if (localeId.equalsIgnoreCase("fr"))
             return Locale.FRENCH;
        else if (localeId.equalsIgnoreCase("pl"))
            return new Locale("pl", "PL");
        else if (localeId.equalsIgnoreCase("ru"))
            return new Locale("ru", "RU");
        else if (localeId.equalsIgnoreCase("hu"))
            return new Locale("hu", "HU");
        else if (localeId.equalsIgnoreCase("es"))
            return new Locale("es", "ES");
        else if (localeId.equalsIgnoreCase("jp") || localeId.equalsIgnoreCase("ja"))
            return Locale.JAPAN;                 // ja_JP
        else if (localeId.equalsIgnoreCase("it"))
            return Locale.ITALY;
        else if (localeId.equalsIgnoreCase("sl"))
            return new Locale("sl", "SI");
        else
            return defVal;
    }

    /** 
     * Returns the language tag for the locale. 
     * Chinese locales also carry the country.
     * @param l the locale
     * @return the language, language_country for Chinese, or null for a null locale
     */
    public static String getLanguageTag(Locale l) {

        if (LanguageBundles.stopFlag == 0 && (l == null))
            return null;

        String tag = l.getLanguage();

        if (LanguageBundles.stopFlag == 0) {
            // Only Chinese keeps its country, so zh_TW gives "zh_TW", ja_JP gives "ja", and a
            // Chinese locale without a country gives "zh".
            if (tag.equals(LocaleUtils.CHINESE) && l.getCountry().length() > 0)    // double-byte
                return l.getLanguage() + "_" + l.getCountry();
            else
                tag = l.getLanguage();
        }

        return tag;
    }
}
