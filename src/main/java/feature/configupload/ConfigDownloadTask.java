package feature.configupload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import jutils.Log;

/**
 * Fetches the settings file kept on the server storage with the signed GET URL, before the login
 * goes on (the login result is delivered once the signature reply has been handled), so the
 * session starts with the stored settings. A stored copy replaces the local file only when it is
 * newer; it is unzipped into "<file>.downloaded" first and then moved over the local file.
 */
class ConfigDownloadTask implements Runnable {

    private static final int MAX_RETRIES = 2;
    private static final long RETRY_DELAY_MS = 3000L;

    final ConfigUploadMgr manager;
    final String title;

    ConfigDownloadTask(ConfigUploadMgr manager, String title) {
        this.manager = manager;
        this.title = title;
    }

    /** Runs the download in the caller's thread. */
    public void execute() {
        run();
    }

    public void run() {
        String url = ConfigUploadMgr.signedUrlOf(manager, manager.getDownloadSignature());
        for (int attempt = 0; attempt <= MAX_RETRIES; attempt++) {
            try {
                download(url);
                return;
            } catch (IOException e) {
                Log.error("S3: download failed: " + e.getMessage());
                try {
                    Thread.sleep(RETRY_DELAY_MS);
                } catch (InterruptedException ie) {
                    return;
                }
            }
        }
    }

    private void download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("GET");
        if (manager.getDownloadTimestamp() > 0) {
            connection.setIfModifiedSince(manager.getDownloadTimestamp());
        }
        int code = connection.getResponseCode();
        if (code == HttpURLConnection.HTTP_NOT_FOUND || code == HttpURLConnection.HTTP_NOT_MODIFIED) {
            Log.info("S3: no newer settings stored (" + code + ")");
            return;
        }
        if (code != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + code);
        }
        File target = manager.getConfigFile();
        File downloaded = new File(target.getPath() + ".downloaded");
        // on a new machine the user's settings folder does not exist yet
        downloaded.getParentFile().mkdirs();
        InputStream in = new GZIPInputStream(connection.getInputStream());
        OutputStream out = new FileOutputStream(downloaded);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        if (target.exists() && !target.delete()) {
            throw new IOException("cannot replace " + target);
        }
        if (!downloaded.renameTo(target)) {
            throw new IOException("cannot move " + downloaded + " to " + target);
        }
        Log.info("S3: settings downloaded to " + target);
    }
}
