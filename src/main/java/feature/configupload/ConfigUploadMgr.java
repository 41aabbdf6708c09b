/*
 * Keeps the client's config file in sync with a remote object store through URLs that the server
 * signs. An upload gzips the config, hashes it with MD5 and sends a string to sign through
 * TradingClient; a download sends a GET string to sign over the connection it is given. Signed
 * replies come back through handleFixSigner, which routes them by digest id to a
 * ConfigDownloadTask or a ConfigUploadThread. Both requests are refused unless the access key id
 * and host are set and uploadRequested is true. The volatile uploadState goes from idle to 1 while
 * an upload signature is awaited, then to STATUS_UPLOADING, and onUploadEnded reports the final
 * state to the caller's callback on the Swing event thread.
 */
package feature.configupload;

import com.sun.syndication.io.impl.Base64;

import java.awt.Component;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.security.MessageDigest;
import java.util.zip.GZIPOutputStream;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import jclient.TradingClient;
import jclient.login.DemoAccount;
import jclient.login.LoginContext;

import jconnection.LogonContext;

import jfix.IncomingFixMessage;

import ji18n.Language;

import belvalio.IniFile;

import jutils.DateTimeValue;
import jutils.Log;
import jutils.thread.TaskCallback;

public class ConfigUploadMgr implements ConfigUploadState {
    /**
     * Single shared instance: the constructor is private, so every caller reaches the same state
     * through getInstance.
     */
    private static final ConfigUploadMgr INSTANCE = new ConfigUploadMgr();
    private static final int HTTP_OK = 200;
    private static final int HTTP_NOT_FOUND = 404;
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_UPLOADING = 2;
    public static final int STATUS_DONE = 3;
    public static final int STATUS_FAILED = 4;
    public static final int STATUS_PENDING = 5;
    public static final long THIRTY_SECONDS_MS = 30000L;
    public static final long ONE_MINUTE_MS = 60000L;
    public static final long SIGNATURE_LIFETIME_MS = 600000L;
    private static final String SCHEME_HTTP = "http";
    private static final String SCHEME_HTTPS = "https";
    private static final int TYPE_DOWNLOAD_SIGNATURE = 1;
    private static final int TYPE_UPLOAD_SIGNATURE = 2;
    private static final String CONFIG_FILE_NAME = "tws.xml";
    private static final String HTTP_METHOD_GET = "GET";
    private static final String HTTP_METHOD_PUT = "PUT";
    private static final String HEADER_CONTENT_TYPE = "Content-Type";
    private static final String CONTENT_TYPE_BINARY = "binary/octet-stream";
    private static final String HEADER_CONTENT_MD5 = "Content-Md5";
    private static final String DOWNLOADED_SUFFIX = ".downloaded";
    private static final int MAX_RETRIES = 2;
    private static final int RETRY_DELAY_SEC = 3;
    private static final boolean ENABLED = true;
    /**
     * Expiry in epoch seconds, written into both the string to sign and the signed URL; each new
     * download or upload request overwrites it.
     */
    private int expiresTime;
    /**
     * Gzip bytes of the config last passed to uploadConfig; contentMd5 and the signed PUT string
     * are computed from exactly these bytes.
     */
    private byte[] compressedConfig;
    private int configLength;
    private String uploadSignature;
    private String contentMd5;
    private String accessKeyId;
    private String s3Host;
    private String downloadSignature;
    private String configKey;
    private java.awt.Window parentWindow;
    /**
     * Stays -1 when the local file did not exist at request time; otherwise it holds the stored
     * upload time or the file's modification time.
     */
    private long downloadTimestamp = -1L;
    private File configFile;
    private boolean uploadRequested;
    private boolean downloadUnsupported;
    private TaskCallback uploadCallback;
    private boolean notifyOnError;
    /**
     * Message queued for showPendingError; null means nothing is pending.
     */
    private String errorMessage = null;
    /**
     * Volatile so that a write on one thread is seen on the others, for example when
     * ConfigUploadTask reads it on the event thread.
     */
    private volatile int uploadState = STATUS_IDLE;
    public static boolean debugMode;

    public static ConfigUploadMgr getInstance() {
        return INSTANCE;
    }

    public boolean isUploadRequested() {
        return uploadRequested;
    }

    public boolean isDownloadUnsupported() {
        return downloadUnsupported;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setS3Host(String s3Host) {
        this.s3Host = s3Host;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }


    public void setParentWindow(java.awt.Window parentWindow) {
        this.parentWindow = parentWindow;
    }

    public void setUploadRequested(boolean requested) {
        uploadRequested = requested;
    }

    /**
     * With debugMode off, true sets downloadUnsupported and also sets uploadRequested to false,
     * while false returns before uploadRequested is touched.
     */
    public void setDownloadUnsupported(boolean unsupported) {
        boolean debug = debugMode;
        if (!debug) {
            downloadUnsupported = unsupported;
            if (!unsupported) {
                return;
            }

            unsupported = false;
        }

        uploadRequested = unsupported;
    }

    private ConfigUploadMgr() {
    }

    boolean isNotifyOnError() {
        return notifyOnError;
    }

    /**
     * With debugMode off, this is true only when both accessKeyId and s3Host are non-null; both
     * the download and the upload path check it before building a request.
     */
    public boolean isConfigured() {
        boolean debug = debugMode;
        Object value = accessKeyId;
        if (!debug) {
            if (value == null) {
                return false;
            }

            value = s3Host;
        }

        return value != null ? true : false;
    }

    /**
     * If uploadRequested is set, it logs, queues a localized message for showPendingError, marks
     * downloads unsupported and clears the request; otherwise nothing changes.
     */
    public void rejectDownloadRequest() {
        boolean debug = debugMode;
        if (!debug) {
            if (!uploadRequested) {
                return;
            }

            Log.error("Download config was requested by user yet not supported by CCP");
            errorMessage = Language.getText("Config_Download_Not_Supported");
            downloadUnsupported = true;
        }

        uploadRequested = false;
    }

    /**
     * Saves the local file and its reference time, then asks the server to sign a GET for the
     * remote config. The time is read from the settings store under the user-and-account key and
     * falls back to file.lastModified() when the stored value is not positive; a missing file
     * leaves -1. The file and time are saved even when the request is then refused.
     */
    public void requestTwsXmlDownload(LoginContext login, DemoAccount account, LogonContext connection, File file) {
        boolean debug = debugMode;
        long timestamp = -1L;
        boolean check = file.exists();
        if (!debug) {
            if (check) {
                long storedTime = (new IniFile()).getLong(this.buildFileKey(login, account));
                timestamp = storedTime;
                if (!debug) {
                    timestamp = storedTime > 0L ? storedTime : file.lastModified();
                }
            }

            configFile = file;
            downloadTimestamp = timestamp;
            check = uploadRequested;
        }

        if (!debug) {
            if (!check) {
                Log.error("S3 Error: called requestToDownloadTwsXml() on non-initialized ConfigUploadMgr");
                return;
            }

            check = this.isConfigured();
        }

        if (!check) {
            Log.error("S3 Error: called requestToDownloadTwsXml() on non-initialized ConfigUploadMgr");
        } else {
            Log.info("S3: sending request for download signature");
            expiresTime = expiresAt();
            // The two empty lines hold the Content-MD5 and Content-Type values, which a GET leaves
            // blank, followed by the expiry and the object path.
            String stringToSign = "GET\n\n\n" + expiresTime + "\n" + this.buildObjectPath("tws.xml");
            // Sent over the caller's connection, whereas uploads go through
            // TradingClient.sendMessage.
            connection.send(new SignatureMessage(stringToSign, TYPE_DOWNLOAD_SIGNATURE));
            if (debug) {
                Log.error("S3 Error: called requestToDownloadTwsXml() on non-initialized ConfigUploadMgr");
            }
        }
    }

    /**
     * Keeps the signature for the download URL and starts a ConfigDownloadTask with this manager;
     * the file and timestamp it uses were saved by requestTwsXmlDownload.
     */
    public void onReceiveDownloadSignature(SignatureMessage message) {
        Log.info("S3: received download signature");
        downloadSignature = message.getSignature();
        ConfigDownloadTask task = new ConfigDownloadTask(this, Language.getText("Config_Download"));
        task.execute();
    }

    /**
     * Shows the queued message once in an error dialog (message type 0) and then clears it, so
     * later calls show nothing until a new message is queued.
     */
    public synchronized void showPendingError(Component parent) {
        boolean debug = debugMode;
        if (!debug) {
            if (errorMessage == null) {
                return;
            }

            JOptionPane.showMessageDialog(parent, errorMessage, "Error", 0);
        }

        errorMessage = null;
    }

    /**
     * Compresses the config, saves the upload time and asks the server to sign a PUT; the transfer
     * itself waits for the signed reply in handleFixSigner. The callback is told on the event
     * thread when the job ends, and also when the message cannot be sent or an exception is
     * thrown.
     */
    public synchronized void uploadConfig(String config, TaskCallback callback, boolean notifyOnError) {
        boolean debug = debugMode;

        try {
            // With debugMode off, the checks run in order: uploads must be requested, the manager
            // must be configured, and no job may be waiting for a signature (state 1) or
            // uploading.
            boolean check = uploadRequested;
            if (!debug) {
                if (!check) {
                    return;
                }

                check = this.isConfigured();
            }

            if (!debug) {
                if (!check) {
                    return;
                }

                check = uploadState == 1;
            }

            if (!debug) {
                if (check) {
                    return;
                }

                check = uploadState == STATUS_UPLOADING;
            }

            if (check) {
                // do nothing if job is already running
                return;
            }

            // While the state stays 1 or 2, later calls return at the checks above.
            uploadState = 1;
            uploadCallback = callback;
            this.notifyOnError = notifyOnError;
            configLength = config.length();
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            GZIPOutputStream gzipStream = new GZIPOutputStream(byteStream);
            gzipStream.write(config.getBytes());
            gzipStream.flush();
            // Closing writes the gzip trailer, so toByteArray below returns a complete stream; the
            // settings store then records the upload time under the key that requestTwsXmlDownload
            // reads back.
            gzipStream.close();
            (new IniFile()).setLong(this.computeConfigHash(), System.currentTimeMillis());
            compressedConfig = byteStream.toByteArray();
            // Base64 of the MD5 of the compressed bytes, which is the form a Content-Md5 header
            // carries; it also goes into the string to sign, so the signature covers these exact
            // bytes.
            contentMd5 = new String(Base64.encode(md5(compressedConfig)));
            expiresTime = expiresAt();
            // The signed fields, in order, are the method, Content-MD5, content type, expiry
            // seconds and object path.
            String stringToSign = "PUT\n" + contentMd5 + "\n" + "binary/octet-stream" + "\n" + expiresTime + "\n"
                    + this.buildObjectPath("tws.xml");
            Log.info("S3: Requesting upload signature");
            SignatureMessage message = new SignatureMessage(stringToSign, TYPE_UPLOAD_SIGNATURE);
            if (!debug) {
                // After a successful send the method returns with the state still 1, and the
                // upload goes on when the signed reply arrives; an unsent message ends the job at
                // STATUS_DONE and still notifies the callback.
                if (TradingClient.getInstance().sendMessage(message)) {
                    return;
                }

                uploadState = STATUS_DONE;
            }

            this.notifyUploadDone(callback);
        } catch (Exception e) {
            // A failure while compressing or hashing is logged, and the callback is still told,
            // reporting whatever uploadState holds at that point.
            Log.exception(e);
            this.notifyUploadDone(callback);
        }

    }

    /**
     * Each upload signature starts a new ConfigUploadThread that is given this manager.
     */
    private void onReceiveUploadSignature(SignatureMessage message) {
        Log.info("S3: Received upload signature");
        uploadSignature = message.getSignature();
        ConfigUploadThread thread = new ConfigUploadThread(this, "onReceiveUploadSignature");
        thread.start();
    }

    /**
     * Posts a ConfigUploadTask so that the callback runs on the Swing event thread; with a null
     * callback nothing is posted.
     */
    private void notifyUploadDone(TaskCallback callback) {
        if (callback != null) {
            SwingUtilities.invokeLater(new ConfigUploadTask(this, callback));
        }
    }

    /**
     * With debugMode off, id 1 starts the download, and id 2 sets STATUS_UPLOADING and starts the
     * upload. Any other id, such as the -1 of a reply without a signature, is logged, and an
     * upload still waiting in state 1 is ended as failed.
     */
    public void handleFixSigner(IncomingFixMessage fixMessage) {
        boolean debug = debugMode;
        SignatureMessage message = new SignatureMessage(fixMessage);
        if (!debug) {
            switch (message.getDigestId()) {
                case TYPE_DOWNLOAD_SIGNATURE:
                    onReceiveDownloadSignature(message);
                    break;
                case TYPE_UPLOAD_SIGNATURE:
                    uploadState = STATUS_UPLOADING;
                    this.onReceiveUploadSignature(message);
                    break;
                default:
                    Log.error("Received FixSigner with digestId = " + message.getDigestId());
                    if (uploadState == 1) {
                        this.onUploadEnded(STATUS_FAILED);
                    }
                    break;
            }
        }

        if (debug) {
            uploadState = STATUS_UPLOADING;
            this.onReceiveUploadSignature(message);
            Log.error("Received FixSigner with digestId = " + message.getDigestId());
        }

    }

    /**
     * Sets the expiry ten minutes ahead in epoch seconds; for example a clock of 1000000000000 ms
     * gives 1000600000 ms, stored as 1000600.
     */
    private static int expiresAt() {
        long expires = DateTimeValue.currentTimeMillis() + 600000L;
        return (int) (expires / 1000L);
    }

    private String buildSignedUrl(String signature) {
        StringBuffer buffer = new StringBuffer(this.buildUrl("tws.xml"));
        buffer.append("?Signature=").append(signature);
        buffer.append("&Expires=").append(expiresTime);
        buffer.append("&AWSAccessKeyId=").append(accessKeyId);
        return buffer.toString();
    }

    private String buildUrl(String fileName) {
        return "https" + "://" + s3Host + this.buildObjectPath(fileName);
    }

    /**
     * Both the signed string and the URL use this path, so the two agree:
     * /<accessKeyId>-files/<letter hash of configKey>.<fileName>.
     */
    private String buildObjectPath(String fileName) {
        return "/" + this.buildBucketName() + "/" + this.getObjectKey() + "." + fileName;
    }

    private String buildBucketName() {
        return accessKeyId + "-files";
    }

    private String getObjectKey() {
        return toLetterHash(configKey);
    }

    /**
     * With debugMode off, turns the 20-byte SHA-1 of text into 40 letters from a to p. Any
     * exception, including one from a null text, returns a fixed marker string instead.
     */
    private static String toLetterHash(String text) {
        boolean debug = debugMode;
        String hash = "123";

        try {
            byte[] digest = sha1(text.getBytes());
            hash = "";

            for (int i = 0; i < digest.length; ++i) {
                hash = hash + toLetterPair(digest[i]);
                if (debug) {
                    break;
                }
            }

            return hash;
        } catch (Exception e) {
            hash = "_obfuscation_error_";
            return hash;
        }
    }

    private static byte[] sha1(byte[] data) throws Exception {
        return digest(data, "SHA-1");
    }

    private static byte[] md5(byte[] data) throws Exception {
        return digest(data, "MD5");
    }

    private static byte[] digest(byte[] data, String algorithm) throws Exception {
        MessageDigest messageDigest = null;
        messageDigest = MessageDigest.getInstance(algorithm);
        return messageDigest.digest(data);
    }

    // Encodes each half of the byte as a letter from 'a' to 'p'
    private static String toLetterPair(byte value) {
        // Masking after the shift removes sign extension: for byte -1, -1 >> 4 is -1 and & 15
        // gives 15, so 'p'; 0x3C gives 'd' and then 'm'.
        String pair = "" + (char) (97 + (value >> 4 & 15));
        pair = pair + (char) (97 + (value & 15));
        return pair;
    }

    /**
     * The upload time is saved under this key, which is built from the session's login and
     * account; requestTwsXmlDownload reads it back through buildFileKey from its own login and
     * account.
     */
    private String computeConfigHash() {
        return this.buildFileKey(TradingClient.getInstance().getLoginContext(),
                TradingClient.getInstance().getSession().getAccount());
    }

    /**
     * Keys the settings by account id and login user name through TradingClient.buildSettingsKey.
     */
    private String buildFileKey(LoginContext login, DemoAccount account) {
        return TradingClient.buildSettingsKey(account.getId(), login.getUserName());
    }

    /** The same key for the session's account id. */
    private String buildFileKey(LoginContext login, String accountId) {
        return TradingClient.buildSettingsKey(accountId, login.getUserName());
    }

    // ---- used by the download task and the upload thread ----

    static String signedUrlOf(ConfigUploadMgr mgr, String signature) {
        return mgr.buildSignedUrl(signature);
    }

    String getDownloadSignature() {
        return downloadSignature;
    }

    String getUploadSignature() {
        return uploadSignature;
    }

    byte[] getCompressedConfig() {
        return compressedConfig;
    }

    String getContentMd5() {
        return contentMd5;
    }

    File getConfigFile() {
        return configFile;
    }

    long getDownloadTimestamp() {
        return downloadTimestamp;
    }

    int getUploadState() {
        return uploadState;
    }

    void setUploadState(int state) {
        uploadState = state;
    }

    /** The upload ended (done or failed): the callback is told on the event thread. */
    void onUploadEnded(int state) {
        // The state is set before posting, so ConfigUploadTask reads the final state when it runs.
        uploadState = state;
        notifyUploadDone(uploadCallback);
    }

    /**
     * When run on its own, writes the letter hash of "abc" to the error log.
     */
    public static void main(String[] args) {
        Log.error(toLetterHash("abc"));
    }
}
