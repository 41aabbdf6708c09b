/*
 * Downloads the error-message properties file to the path from getMessageUrlsPath, then loads it
 * into Language and keeps its keys for getEntries. applyLocale separately loads a locale bundle
 * for the client's login context. Any failure is logged, and the entries loaded by an earlier call
 * stay in place.
 */
package feature.configure.language;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.Properties;

import jclient.TradingClient;

import jfix.ClientConfig;

import ji18n.Language;

import jutils.DownloadSource;
import jutils.DownloadStatus;
import jutils.FileUtils;
import jutils.Log;

import trader.common.url.UrlUtils;

public class ErrorMessagesLoader extends LanguageLoader{
	
	public static boolean loadErrorMessages(ClientConfig config) {
		boolean downloadError=false;
		try {
			String messageUrlsPath= getMessageUrlsPath();
			DownloadStatus logHolder = FileUtils.createStatus();

			String downloadPath = config.getProperties() != null ? (String)config.getProperties().get(ERROR_FILE_LOCATION_KEY) : null;
			// A blank or absent configured location falls back to the default properties URL that
			// UrlUtils resolves.
			String messagesUrl = Log.isBlank(downloadPath) ? UrlUtils.getInstance().resolveUrl("/java/classes/messageurls.properties") : downloadPath;

			if (Log.hasText(messagesUrl)) {
				FileUtils.download(new DownloadSource(messagesUrl), messageUrlsPath, logHolder);
			}
			// The returned flag says whether a download took place, not whether loading succeeded,
			// and it is forced to false when the file on disk is unusable.
			downloadError = logHolder.isDownloaded();

			if(FileUtils.isUnusablePath(messageUrlsPath)){
				downloadError = false;
			}

			if(logHolder.hasFailed() || !new File(messageUrlsPath).exists()){
				throw new Exception("Unable to get the error codes file");
			}

			Properties props = new Properties();
			try (FileInputStream in = new FileInputStream(messageUrlsPath)) {
				props.load(in);
			} catch (IOException ioe) {
				Log.info("Unable to load message.properties");
				// After a read error the set is emptied, so Language and getEntries see no codes
				// rather than a partial set.
				props.clear();
			}

			Language.setProperties(props);
			entries = props;

		} catch (Exception ex) {
			if(!Log.isSilent())
			    Log.logException(ex);

            Log.warning("The following file \"" + getMessageUrlsPath() + "\" is missing and is not accessible for download");
		}

		return downloadError;
	}


	private static Properties entries = new Properties();

	/** The error-message codes loaded by the last loadErrorMessages (none before it ran). */
	public static String[] getEntries() {
		return entries.keySet().toArray(new String[0]);
	}

	public static void applyLocale(Locale locale){
		LocaleResources.loadLocaleBundle(TradingClient.getInstance().getLoginContext(), locale);
	}


}
