package feature.configure.language;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import ji18n.LocaleUtils;

import belvalio.BaseSettings;
import belvalio.IniFile;
import belvalio.Setting;

import jutils.ArString;
import jutils.DownloadStatus;
import jutils.FileUtils;
import jutils.Logger;
import jutils.Strings;

import trader.common.url.DownloadUrls;

public class LanguageLoader{
	
	/**
	 * File name of the Locale jar file stored
	 * in client's base directory.
	 */
	private static final String LOCALES_JAR_FILE = "locales.jar";
	
	/**
	 * File name of the language files jar file stored
	 * in client's base directory.
	 */
	private static final String LANGUAGE_JAR_FILE = "language.jar";

	/**
	 * File name of the message URLs properties file stored in
	 * client's base directory.
	 */
	private static final String MESSAGE_URLS_FILE = "messageurls.properties";
	/**
	 * Key under which the configuration holds the download location of the error messages file.
	 */
	public static final String ERROR_FILE_LOCATION_KEY = "error_file_location";
	
	/**
	 * Instance of supported locales.
	 * Init lazily in {@link #getSupportedLocales()}.
	 */
	private static SupportedLocale[] supportedLocales = null;

	private static Map flagIcons = null;
	
	
	protected LanguageLoader(){}
	
	
	/**
	 * Loads the language jar and creates language class loader for it.
	 * With onlyIfMissing set, the jar is downloaded only when it is not present, except for "US" locale;
	 * otherwise it is always downloaded.
	 * @return true if language jar is available.
	 */
	public static boolean ensureLanguageJar(boolean onlyIfMissing){
		Locale locale = LocaleUtils.getLocale();
		boolean downloadLanguageFiles = false;
		try{
			File languageFile = new File(getLanguageJarPath());
			DownloadStatus logHolder = FileUtils.createStatus();

			if (onlyIfMissing) {
				if (!languageFile.exists() && !Locale.US.equals(locale)) {
					FileUtils.download(DownloadUrls.LANGUAGE_JAR.getUrl(), getLanguageJarPath(), logHolder);
				}
				downloadLanguageFiles = languageFile.exists();
			} else {
				FileUtils.download(DownloadUrls.LANGUAGE_JAR.getUrl(), getLanguageJarPath(), logHolder);
				downloadLanguageFiles = logHolder.isDownloaded();
			}

			if(FileUtils.isUnusable(languageFile)){
				downloadLanguageFiles = false;
			}

			if(logHolder.hasFailed()){
				throw new Exception("Unable to get the language.jar file");
			}

			applyLanguageClassLoader(downloadLanguageFiles);

		} catch (Exception ex) {
			if (!Logger.isSilent())
				Logger.logException(ex);

			Logger.warning("The following file \"" + getLanguageJarPath() + "\" is missing and is not accessible for download. Languages support will be limited to English.");
		}
		
		return downloadLanguageFiles;
	}
	
	
	private static String getLanguageJarPath() {
		return new File(BaseSettings.getCurrentUser(), LANGUAGE_JAR_FILE).getAbsolutePath();
	}
	
	public static String getMessageUrlsPath() {
		return new File(BaseSettings.getCurrentUser(), MESSAGE_URLS_FILE).getAbsolutePath();
	}

	/**
	 * Creates Language ClassLoader.
	 * @param parent Parent ClassLoader
	 * @return new Language ClassLoader or parent ClassLoader.
	 */
	public static ClassLoader createLanguageClassLoader(ClassLoader parent) {
		ClassLoader res = parent;
		try{
			// get language.jar file
			String path = getLanguageJarPath();
			File languageFile = new File(path);
			if(!languageFile.exists()) {
				Logger.warning("Error no jar:"+path);
			} else {
				// create class loader
				Logger.info("Using JAR file:" + path); 
				res = new LanguageClassLoader(languageFile, parent);
			}
		}catch(Exception e){
			Logger.error("Can't create language.jar classloader", e);
		}
		return res;
	}
	
	
	private static void applyLanguageClassLoader(boolean success) {
		if(success){
			ClassLoader languageClassLoader=createLanguageClassLoader(Thread.currentThread().getContextClassLoader());
			if(languageClassLoader!=null){
				Thread.currentThread().setContextClassLoader(languageClassLoader);
			}
		}
	}
	
	
	/**
	 * Loads Locale from INI file.
	 * @param iniFile INI file to read
	 * @return the stored locale string
	 */
	public static String readLocaleSetting(IniFile iniFile){
		return new Setting(iniFile, "Logon", "Locale", "").getString();
	}


	/**
	 * Loads Locale from INI file.
	 * @return String or null if the INI file can't be loaded or error occurred
	 */
	public static String loadSavedLocale(){
		try{
			IniFile iniFile=new IniFile();
			if (!iniFile.loadFile(IniFile.getIniPath())){
				return null;
			}
			return readLocaleSetting(iniFile);
		} catch (Exception ex){
			Logger.logException(ex);
		}
		return null;
	}


	/**
	 * Loads Locale from INI file, sets it properties variable.
	 * @return true if succeeded.
	 */
	public static boolean applySavedLocale(IniFile iniFile){
		String localeValue=readLocaleSetting(iniFile);
		if (Logger.hasText(localeValue)){
			System.setProperty("locale_to_use", localeValue);
			return true;
		}
		return false;
	}
	

	/**
	 * Saves locale into INI file.
	 * @param locale Locale.
	 */
	public static void saveLocale(Locale locale){
		String localeValue=LocaleUtils.getLanguageTag(locale);

		String iniPath= IniFile.getIniPath();
		IniFile.setLocale(iniPath, localeValue);

		if (IniFile.hasChangedOriginalFile())
			IniFile.setLocale(IniFile.getOriginalIniFile(), localeValue);
	}


	private static String getLocalesJarPath(){
		return new File(BaseSettings.getCurrentUser(), LOCALES_JAR_FILE).getAbsolutePath();
	}


	public static void setLocaleToUse(Locale locale){
		System.setProperty("locale_to_use", LocaleUtils.getLanguageTag(locale));
	}


	/**
	 * Get loaded {@link SupportedLocale}s.
	 */
	public static SupportedLocale[] getSupportedLocales(){
		if (supportedLocales==null){
			try{
				FileUtils.download(DownloadUrls.LOCALES_JAR.getUrl(), getLocalesJarPath(), FileUtils.createStatus());
				FileUtils.isUnusablePath(getLocalesJarPath());
			}catch (Exception e){
				Logger.warning(e.getMessage());
				supportedLocales=new SupportedLocale[0];
			}
			loadSupportedLocales();
		}
		return supportedLocales;
	}


	/**
	 * Loads supported locales from locales jar file.
	 */
	private static void loadSupportedLocales(){
		try {
			String localesPath= getLocalesJarPath();
			File localesFile = new File(localesPath);

			if (localesFile.exists() && localesFile.length() > 0) {
				SupportedLocales supportedLocales=parseLocalesJar(localesFile);
				LanguageLoader.supportedLocales=supportedLocales.toArray(new SupportedLocale[supportedLocales.size()]);
				return;
			}

		} catch (Exception e){
			Logger.warning(e.getMessage());
		}
		supportedLocales=new SupportedLocale[0];
	}


	/**
	 * Loads {@link SupportedLocales}s from given jar file.
	 */
	private static SupportedLocales parseLocalesJar(File localesFile) throws Exception{
		InputStream localeXmlStream=null;
		ZipFile zipFile=null;
		SupportedLocales result=new SupportedLocales();
		try {
			zipFile = new ZipFile(localesFile);
			ZipEntry entry = zipFile.getEntry("locales.xml");
			localeXmlStream = zipFile.getInputStream(entry);
			LocaleXmlParser.parseLocales(result, localeXmlStream);
		}finally{
			try{
				if (localeXmlStream!=null){
					localeXmlStream.close();
				}
			}catch(Exception e){}
			try{
				if (zipFile!=null){
					zipFile.close();
				}
			}catch(Exception e){}
		}
		return result;
	}


	/**
	 * Get flag icon for given country.
	 */
	public static Icon getFlagIcon(String countryCode) {
		if (flagIcons==null) {
			flagIcons=new HashMap();
			try {
				loadFlagIcons();
			} catch (Exception e){
				Logger.logException(e);
			}
		}
		return (Icon)flagIcons.get(countryCode.toUpperCase());
	}


	/**
	 * Loads flag icons from "locales.jar" using dedicated class loader.
	 */
	private static void loadFlagIcons() throws Exception{
		File localesFile = new File(getLocalesJarPath());
		if (localesFile.exists() && localesFile.length() > 0) {
			URL localeJarURL = localesFile.toURL();
			URLClassLoader urlCL = new URLClassLoader(new URL[] { localeJarURL });
			try {
			// Load the flags
			for (int localeIndex = 0; localeIndex < supportedLocales.length; ++localeIndex) {
				ArString countries=supportedLocales[localeIndex].getCountries();
				if (countries==null || countries.size()==0)
					continue;
				
				for (Iterator countriesI=countries.iterator(); countriesI.hasNext(); ) {
					String countryCode=(String)countriesI.next();
					URL iconUrl = urlCL.getResource("images/mnTempFlag_" + countryCode.toUpperCase() + ".gif");
					if (iconUrl!=null){
						Image iconImage = Toolkit.getDefaultToolkit().getImage(iconUrl);
						flagIcons.put(countryCode.toUpperCase(), new ImageIcon(iconImage));
					}
				}
			}
			} finally {
				urlCL.close();
			}
		}
	}


	/**
	 * Gets locale from ini file, if not specified then returns the default locale.
	 * 
	 * @return stored Locale or the default one
	 */
	public static Locale getStoredLocale() {
		IniFile file = new IniFile();
		if (file.loadFile(IniFile.getIniPath())) {
			String storedLocaleName = LanguageLoader.readLocaleSetting(file);
			if (Strings.hasText(storedLocaleName)) {
				return LocaleUtils.parseLocale(storedLocaleName);
			}
		}
		return LocaleUtils.getLocale(); // default locale
	}


    /**
     * Checks if provided class loader points to LanguageClassLoader
     * @param loader class loader to check, together with its parents
     * @return true if classLoader is language class loader
     */
    public static boolean isLanguageClassLoader(ClassLoader loader){
       while (loader!=null) {
            if (loader instanceof LanguageClassLoader)
                return true;
	        loader = loader.getParent();
       }
       return false;
    }

}
