package jclient;

import java.io.File;
import java.io.IOException;

import jutils.DateTimeValue;

/**
 * Sends a file of this machine to the upload host: the file is zipped (up to
 * FileUploader.MAX_UPLOAD_SIZE) under the account's name and posted as FileUploader does for a
 * server-commanded upload.  A sender does nothing until it is enabled.
 */
public class FileSender {
    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void send(String path) throws IOException {
        if (!enabled || jutils.Log.isBlank(path)) {
            return;
        }
        File file = new File(path);
        if (!file.isFile()) {
            throw new IOException("No file to upload: " + path);
        }
        String acctId = App.getInstance().getAccountId();
        String zipName = path + "." + new DateTimeValue().getTimestamp() + ".zip";
        File zip = new File(zipName);
        try {
            if (!jutils.Log.zipFile(path, zipName, acctId + "." + file.getName(), FileUploader.MAX_UPLOAD_SIZE)) {
                throw new IOException(path + ".zip failed");
            }
            FileUploader.sendUpload(acctId, zip, trader.common.ServerConfig.getInstance().getUploadHost());
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("Upload of " + path + " failed", e);
        } finally {
            if (zip.exists()) {
                zip.delete();
            }
        }
    }
}
