/*
 * Uploads the manager's compressed settings bytes with an HTTP PUT to a signed URL on a daemon
 * thread, retrying after I/O failures. run builds the URL once, then calls upload on each attempt.
 * upload reads the body and Content-Md5 value from the manager each time. The manager learns the
 * outcome only through onUploadEnded, with STATUS_DONE or STATUS_FAILED.
 */
package feature.configupload;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import jutils.Log;

/**
 * Sends the zipped settings file to the server storage with the signed PUT URL, then reports the
 * result.
 */
class ConfigUploadThread extends Thread {

    /**
     * Retries after the first attempt, so run makes at most three attempts (attempt 0, 1 and 2).
     */
    private static final int MAX_RETRIES = 2;
    private static final long RETRY_DELAY_MS = 3000L;

    final ConfigUploadMgr manager;

    ConfigUploadThread(ConfigUploadMgr manager, String name) {
        super(name);
        this.manager = manager;
        // Daemon, so a pending upload does not keep the JVM from exiting.
        setDaemon(true);
    }

    @Override
    public void run() {
        // Built once before the loop, so every retry reuses the same signed URL.
        String url = ConfigUploadMgr.signedUrlOf(manager, manager.getUploadSignature());
        for (int attempt = 0; attempt <= MAX_RETRIES; attempt++) {
            try {
                upload(url);
                Log.info("S3: settings uploaded");
                manager.onUploadEnded(ConfigUploadMgr.STATUS_DONE);
                return;
            } catch (IOException e) {
                Log.error("S3: upload failed: " + e.getMessage());
                try {
                    Thread.sleep(RETRY_DELAY_MS);
                } catch (InterruptedException ie) {
                    break;
                }
            }
        }
        // Reached when all attempts failed or a retry pause was interrupted.
        manager.onUploadEnded(ConfigUploadMgr.STATUS_FAILED);
    }

    private void upload(String url) throws IOException {
        byte[] body = manager.getCompressedConfig();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "binary/octet-stream");
        connection.setRequestProperty("Content-Md5", manager.getContentMd5());
        // Streams the body without buffering it and sends its length up front, so exactly
        // body.length bytes must be written.
        connection.setFixedLengthStreamingMode(body.length);
        OutputStream out = connection.getOutputStream();
        try {
            out.write(body);
        } finally {
            out.close();
        }
        int code = connection.getResponseCode();
        // Only 200 counts as success; any other code becomes an IOException and so another
        // attempt.
        if (code != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + code);
        }
    }
}
