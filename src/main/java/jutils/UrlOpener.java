/*
 * Opens a URL in the platform's default browser, and throws UnsupportedOperationException when the
 * desktop cannot browse.
 */
package jutils;

import java.awt.Desktop;
import java.net.URI;

/**
 * Opens a URL in the desktop's browser.
 */
public class UrlOpener {

    private UrlOpener() {
    }

    public static void open(String url) throws Exception {
        if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            throw new UnsupportedOperationException("no browser to open " + url);
        }
        // new URI throws URISyntaxException on a malformed string.
        Desktop.getDesktop().browse(new URI(url));
    }
}
