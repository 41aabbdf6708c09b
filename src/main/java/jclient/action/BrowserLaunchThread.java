package jclient.action;

/**
 * Opens a URL through the browser launcher on its own thread, so the UI does not wait for the
 * browser to start.
 */
class BrowserLaunchThread extends Thread {
    private final BrowserLauncher launcher;
    private final String url;

    BrowserLaunchThread(BrowserLauncher launcher, String url) {
        super("BrowserLaunch");
        this.launcher = launcher;
        this.url = url;
        setDaemon(true);
    }

    @Override
    public void run() {
        BrowserLauncher.launch(launcher, url);
    }
}
