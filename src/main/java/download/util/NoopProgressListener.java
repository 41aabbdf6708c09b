/*
 * Ignores all events; onProgress returns false, which UrlDownloader reads as keep downloading.
 */
package download.util;

public class NoopProgressListener implements ProgressListener {
    public void onContentLength(long length) {
    }

    public boolean onProgress(long progress) {
        return false;
    }

    public void onError(Exception x) {
    }
}
