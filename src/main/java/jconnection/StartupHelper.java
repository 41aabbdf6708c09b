package jconnection;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;

import feature.configupload.ConfigUploadMgr;
import feature.configure.ConfigTreePanel;
import feature.login.LoginPrompt;
import feature.search.recorder.SearchIndexStorage;

import torlerel.TorleRelTags;

import jclient.Launcher;
import jclient.LaunchContext;
import jclient.LoginWindow;
import jclient.UserPreferences;

import jclient.context.ClientContext;
import jclient.login.DemoAccount;
import jclient.login.LoginContext;
import jclient.version.Versions;

import jmdclient.ClientSettings;
import jmdclient.TickIds;

import belvalio.IniFile;
import belvalio.Setting;

import veldaren.InstanceRegistry;
import obtator.veldaren.plaf.LookAndFeelApplier;

import jutils.Log;
import jutils.prefetch.ClassPreloader;
import jutils.prefetch.Prefetcher;

import trader.common.Icons;
import trader.common.tag.TagLabels;
import pelbetec.order.OrderEntryPanel;

/**
 * Static helper methods used while starting the connection.
 */
public class StartupHelper {

    /**
     * Applies the Look and Feel setting from the user preferences to all frames.
     */
    static void applyLookAndFeel() {
		boolean flag = ConnectionHub.flag;
		String res;
        UserPreferences prefs = (UserPreferences) InstanceRegistry.lookup(UserPreferences.class);
        if ( !flag ){
            // Without user preferences, no look and feel is applied.
            if ( prefs == null ) {
                return;
            }
            res = prefs.getLookAndFeel();
        } else {
            res = prefs.getLookAndFeel();
        }
		if (!flag) {
            // An empty setting falls back to "classic".
            if (Log.isEmpty(res)) res = "classic";
		}
		// Frame.getFrames includes every frame the application created, hidden ones too.
		Frame[] frames = Frame.getFrames();
		int len = frames.length;
		for ( int i=0; i<len; i++ ){
			Frame f = frames[i];
            LookAndFeelApplier.apply(f,res);
			if (flag) break;
		}
    }


	/**
	 * Configure upload and download based on flags and login status.
	 *
	 * @param loginContext
	 *            login information
	 * @param loginName
	 *            login name to use for upload configuration
	 */
     static void configureUpload(LoginContext loginContext, DemoAccount loginName) {
		boolean flag = ConnectionHub.flag;
		// Starts true only for demo user names.
		boolean forbidCfgUpload = DemoAccount.isDemoName(loginName.getUsername());
		uploadSetup: {
			if (!flag) {
				if (forbidCfgUpload) {
					// A demo login whose context disallows config upload has downloads marked
					// unsupported and skips the ini setup below.
					forbidCfgUpload = loginContext.isConfigUploadAllowed();
					if (!flag) {
						if (!forbidCfgUpload) {
							ConfigUploadMgr.getInstance().setDownloadUnsupported(true);
							break uploadSetup;
						}
						forbidCfgUpload = false;
					}
				} else {
					forbidCfgUpload = false;
				}
			}

			// Stays false unless preferences supply the proxy setting.
			boolean proxyEnabled = forbidCfgUpload;
			UserPreferences prefs = (UserPreferences) InstanceRegistry.lookup(UserPreferences.class);
			if (!flag) {
				if (prefs != null) {
					proxyEnabled = prefs.isProxyEnabled();
				}
				IniFile.configureUpload(ConfigUploadMgr.getInstance(), proxyEnabled);
			}
			if (flag) {
				ConfigUploadMgr.getInstance().setDownloadUnsupported(true);
			}
		}
		ConfigUploadMgr uploadMgr = ConfigUploadMgr.getInstance();
		if (!flag) {
			// The ini file is written only when download is supported, recording whether an upload
			// was requested.
			if (!uploadMgr.isDownloadUnsupported()) {
				new IniFile().write(IniFile.getIniPath(), ConfigUploadMgr.getInstance().isUploadRequested());
			}
			// The config key is the login's user name.
			ConfigUploadMgr.getInstance().setConfigKey(loginName.getUsername());
			uploadMgr = ConfigUploadMgr.getInstance();
		}
		uploadMgr.setParentWindow((Window) InstanceRegistry.lookup(LoginWindow.class));
    }


	/**
	 * Start data collection services and preload classes.
	 *
	 * @param loginContext
	 *            client context
	 * @param loginName
	 *            login name (used for demo check)
	 */
     static void startCollectionInit(ClientContext loginContext, DemoAccount loginName) {
		boolean flag = ConnectionHub.flag;
		SearchIndexStorage.initialize();

		if (!flag) {
			// Demo logins with credentials skip image loading, prefetching and class preloading.
			if (!loginName.isDemoWithCredentials()) {
				Icons.startImageLoader();
				Prefetcher.start(loginContext);
				ClassPreloader.preload(ConfigTreePanel.class);
				ClassPreloader.preload(OrderEntryPanel.class);
			}
		} else {
			ClassPreloader.preload(OrderEntryPanel.class);
		}

		Thread thread = new TickerColumnsRefresher("colinit");
		// The lowest priority, so the column refresh yields to startup work.
		thread.setPriority(Thread.MIN_PRIORITY);
		thread.start();
    }


	/**
	 * Configure and show the login window.
	 *
	 * @param socket
	 *            connection listener passed to the login window
	 * @param loginName
	 *            login name passed to the login window
	 * @return result of the login window
	 */
     static boolean showLoginWindow(ConnectionListener socket, DemoAccount loginName) {
		boolean flag = ConnectionHub.flag;
		boolean submitted = false;
		LoginWindow mainWin = (LoginWindow) InstanceRegistry.lookup(LoginWindow.class);

		// show pending config upload problems first
		ConfigUploadMgr.getInstance().showPendingError((Component) mainWin);
		// The prompt needs a window that is also UserPreferences, requires login and is a Frame.
		boolean result = mainWin instanceof UserPreferences;
		if (!flag) {
			if (result && mainWin.isLoginRequired() && mainWin instanceof Frame) {
				submitted = LoginPrompt.show(mainWin, socket, loginName);
			}
			if (mainWin instanceof Frame) {
				mainWin.setTitle(TagLabels.WINDOW_TITLE.getText());
			}
			// Returns whether the prompt was submitted, which is false when it was not shown.
			result = submitted;
		}
		return result;
    }


	/**
	 * Apply the GREEK_PORTFOLIO shortcut ID from launcher settings.
	 */
    static void applyGreekPortfolioShortcut() {
		LaunchContext launcherHolder = Launcher.getInstance();
		if (launcherHolder == null) {
			return;
		}
		IniFile config = launcherHolder.getIniFile();
		// A default of 0 means no shortcut id is configured, and nothing is registered.
		Setting greekId = new Setting(config, "Communication", "GreekTickId", 0);
		if (greekId.getInt() != 0) {
			int id = greekId.getInt();
			TorleRelTags.GREEK_PORTFOLIO.getTag(id);
            TickIds.setGreekTickId(id);
			Log.notice("Note: GREEK_PORTFOLIO shortcut id is set to " + id);
		}
    }


	/**
	 * Create a Versions instance from the login window info.
	 *
	 * @return the Versions instance, or null if login window not available
	 */
    /** Settings stay local when the user did not ask to keep them on the server. */
    static boolean isConfigUploadRejected(SessionConfig config, DemoAccount account) {
        return config.isUploadRejected() || !ConfigUploadMgr.getInstance().isUploadRequested();
    }

    static Versions createVersionInfo() {
		LoginWindow loginWin = (LoginWindow) InstanceRegistry.lookup(LoginWindow.class);
		return loginWin != null ? new Versions(loginWin, loginWin.isLaunchPending()) : null;
    }


	/**
	 * Apply launcher settings to the market data client.
	 */
    static void applyLauncherSettings() {
		LaunchContext launcherHolder = Launcher.getInstance();
		// With the flag clear and no launcher, no settings are loaded.
		if (!ConnectionHub.flag && launcherHolder == null) {
			return;
		}
		ClientSettings.load(launcherHolder.getIniFile());
    }
}
