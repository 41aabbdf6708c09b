/*
 * Resolves paths against a base URL and probes a remote resource for its modification time and
 * length without downloading it. An I/O failure becomes a logged warning and placeholder values.
 */
package jutils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * URL helpers for downloads.
 */
public class UrlUtils {

    private UrlUtils() {
    }

    /** path resolved against base. */
    public static URL resolve(URL base, String path) throws MalformedURLException {
        return new URL(base, path);
    }

    /** Last modified time and size of url (a HEAD request over HTTP); 0/-1 when unknown. */
    public static RemoteInfo inspect(URL url) {
        try {
            URLConnection con = url.openConnection();
            // Over HTTP a HEAD request returns the headers without the body.
            if (con instanceof HttpURLConnection) {
                ((HttpURLConnection) con).setRequestMethod("HEAD");
            }
            con.connect();
            RemoteInfo info = new RemoteInfo(con.getLastModified(), con.getContentLengthLong());
            if (con instanceof HttpURLConnection) {
                ((HttpURLConnection) con).disconnect();
            } else {
                // A non-HTTP connection has no disconnect, so its stream is closed instead.
                Log.closeQuietly(con.getInputStream());
            }
            return info;
        } catch (IOException e) {
            Log.warn("Cannot inspect " + url + ": " + e);
            // 0 and -1 mean unknown time and length, as URLConnection reports when the headers
            // lack them.
            return new RemoteInfo(0, -1);
        }
    }
}
