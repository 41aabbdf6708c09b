package jclient.action;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import jclient.TradingClient;

import ji18n.Language;

import veldaren.InputPrompt;

import jutils.Log;
import jutils.UrlOpener;

/**
 * Opens URLs in the configured browser, falling back to the system URL handler.
 */
public class BrowserLauncher {
    private TradingClient getApp() {
        return TradingClient.getInstance();
    }

    /**
     * Sets the path for browser.
     *
     * @param browser
     *          file path.
     */
    public void openFile(String browser) {
        getApp().getSettings().setBrowser(browser);
    }

    /**
     * Attempt to find the path to the default web browser.
     */
    public String getBrowserPath() {
        try {
            String browser = getApp().getSettings().getBrowser();

            // On Windows with no browser set, the native path is written into the settings, so
            // later calls reuse it.
            if (Log.isEmpty(browser) && Log.isWindows()) {
                openFile(WebBrowserMgr.Native.getPath());
            }

            return getApp().getSettings().getBrowser();
        } catch (Throwable e) {
        }

        return null;
    }

    /**
     * Attempt to find the path to the default web browser and load the supplied url in it.
     *
     * @param url
     */
    public void openUrl(String url) {
        openUrlIn(url, false);
    }

    /**
     * Launches the browser with the supplied url. Unless openAsLink is set, this is done in
     * another thread to avoid freezing the UI.
     *
     * @param url
     *          url to open
     * @param openAsLink
     *          set true to open the link
     */
    public void openUrlIn(String url, boolean openAsLink) {
        // Under a restricted policy only URLs starting with "http" are blocked. Empty URLs and
        // other schemes pass through.
        if (getApp().getAccessPolicy().isRestricted()) {
            if (Log.isNotEmpty(url)) {
                if (url.startsWith("http")) {
                    Log.showWarning(TradingClient.getInstance().getMainFrame(), trader.common.tag.TagLabels.WEB_ACCESS_DISABLED.getText());
                    return;
                }
            }

        }

        // Link opens run on the caller's thread; everything else runs on a separate thread.
        if (openAsLink) {
            launchNow(url);
            return;
        }
        new BrowserLaunchThread(BrowserLauncher.this, url).start();
    }

    private void launchNow(String url) {
        launchBrowserWithUrl(url);
    }

    /**
     * Launches the configured browser with the supplied URL, falling back to the system URL
     * handler.
     */
    public void launchBrowserWithUrl(String url) {
        String browser = getBrowserPath();
        boolean opened = false;

        if(Log.isNotEmpty(browser)) {
            try {
                List<String> cmd = new ArrayList<String>();
                String s = browser.toLowerCase();

                // Flags are appended before tokenizing so they become separate arguments. The
                // browser string is split on whitespace, while the URL stays one argument.
                if (s.indexOf("firefox") != -1 || browser.toLowerCase().indexOf("mozilla") != -1) {
                    // Firefox/Mozilla
                    browser += " -new-window";
                } else if (browser.toLowerCase().indexOf("iexplore") != -1) {
                    // IE
                    browser += " -new";
                } else if (browser.toLowerCase().indexOf("opera") != -1) {
                    // Opera
                    browser += " -newwindow";
                }

                StringTokenizer tokens = new StringTokenizer(browser);
                while (tokens.hasMoreTokens()) {
                    cmd.add(tokens.nextToken());
                }
                cmd.add(url);

                Log.info("Browsing " + browser + ' ' + url);
                Runtime.getRuntime().exec(cmd.toArray(new String[cmd.size()]));
                opened = true;
            } catch (Exception e) {
                Log.error("Error opening browser (1)", e);
            }
        }

        // The system handler is tried only when no browser is set or exec threw. A successful exec
        // counts as opened.
        if(!opened) {
            try {
                Log.info("Opening URL " + url);
                UrlOpener.open(url);
                opened = true;
            } catch (Exception e) {
                Log.error("Error opening browser (2)", e);
            }
        }

        if(!opened) {
            getApp().getMainWindow().showMessage("BControl_Inf_3");
        }
    }


    public void onBrowser() {
        try {
            String browserPath = InputPrompt.ask(getApp().getMainWindow(),
                    Language.getText("Enter_complete_path_to_browser"), getApp().getController().getBrowserSetting().getValue());
            // A null answer means the prompt was cancelled, so the setting stays unchanged.
            if (browserPath != null) {
                getApp().getController().getBrowserSetting().setValue(browserPath);
            }
        } catch (Exception e) {
            Log.info("Exception caught on onBrowser");
        }
    }

    /**
     * Static hook so the launch thread can open the URL synchronously.
     */
    static void launch(BrowserLauncher launcher, String url) {
        launcher.launchNow(url);
    }
}
