/*
 * Turns a text command into an upload: handleCommand splits it into name and argument, accepts
 * only "upload" and starts an UploadThread with the argument. uploadFile resolves the argument to
 * a path, asks the user to confirm, zips the file under a timestamped name, posts the zip with the
 * account id to the configured upload host through sendUpload, and deletes the zip afterwards.
 * uploadFileOf gives other package classes access to uploadFile.
 */
package jclient;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLConnection;

import ji18n.Language;

import belvalio.Settings;

import jutils.DateTimeValue;

public class FileUploader {
    public static final int MAX_UPLOAD_SIZE = 6000000;
    private static final char FLAG_LOCAL = 'a';
    private static final char FLAG_UPLOAD = 'u';
    private static final String UPLOAD_CMD = "upload";
    private static final String[] UPLOAD_CMDS = new String[] { UPLOAD_CMD };

    private App app;

    public FileUploader(App app) {
        this.app = app;
    }

    public void handleCommand(String cmdStr) {
        boolean compatMode = App.compatMode;

        int index = jutils.Log.isBlank(cmdStr) ? 1 : 0;
        if (!compatMode) {
            if (index != 0) {
                return;
            }
            cmdStr = cmdStr.trim();
            // A command with no space gets one appended, so "upload" splits into name "upload" and
            // an empty argument.
            index = cmdStr.indexOf(' ');
            if (index < 0) {
                cmdStr = cmdStr + " ";
                index = cmdStr.length() - 1;
            }
        }

        // format: command arg
        String cmdName = cmdStr.substring(0, index);
        // e.g. "upload -u logs/a.txt" gives name "upload" and argument "-u logs/a.txt".
        String cmdArg = cmdStr.substring(index + 1);

        // only one command supported
        boolean cmdSupported = false;
        for (int i = 0; i < UPLOAD_CMDS.length; i++) {
            if (UPLOAD_CMDS[i].equals(cmdName)) {
                cmdSupported = true;
                break;
            }
        }

        if (!compatMode) {
            if (!cmdSupported) {
                jutils.Log.warn("ccp cmd: " + cmdStr + " not supported");
                return;
            }

            if (UPLOAD_CMD.equals(cmdName)) {
                new UploadThread(this, cmdArg).start();
            }
        }
    }

    private void uploadFile(String filename) {
        boolean compatMode = App.compatMode;

        String acctId = filename;
        if (!compatMode) {
            if (jutils.Log.isBlank(acctId)) {
                jutils.Log.info("no file name for upload");
                return;
            }

            filename = filename.trim();
            // Outside compat mode the account id comes from the app; it names the zip entry and
            // fills the acct_id field.
            acctId = app.getAccountId();
        }

        // "-a <path>" names a local file, "-u <name>" a file in the user data folder
        String filePath = null;
        String logTitle;
        // The flag form needs '-' first and a space after index 1, with the name starting at index
        // 3: "-u logs/a.txt" gives flag 'u' and name "logs/a.txt". An unknown flag leaves logTitle
        // null, which ends the upload after the confirmation.
        if (!compatMode && filename.charAt(0) == '-' && filename.indexOf(' ') > 1) {
            char flag = filename.charAt(1);
            logTitle = filename.substring(3).trim();
            switch (flag) {
                case FLAG_LOCAL:
                    filePath = logTitle;
                    logTitle = new File(filePath).getName();
                    break;
                case FLAG_UPLOAD:
                    String userDataDir = String.valueOf(app.getUserDataDir());
                    // The name is appended with no separator added; a result whose canonical path
                    // lies outside the data folder nulls both path and title.
                    filePath = userDataDir + logTitle;
                    if (!isInsideDir(userDataDir, filePath)) {
                        filePath = null;
                        logTitle = null;
                    }
                    break;
                default:
                    logTitle = null;
                    break;
            }
        } else {
            logTitle = filename;
            filePath = Settings.translate(logTitle);
        }

        if (!jutils.Log.confirm((Component) app.getMainFrame(), Language.getFormatted("Upload_warning", new String[] { filePath }))) {
            jutils.Log.info("System upload request for file " + filePath + " is denied");
            return;
        }

        if (compatMode) {
            jutils.Log.info(logTitle);
            return;
        }

        if (logTitle == null) {
            jutils.Log.info("invalid file name with arg for upload: " + filename);
            return;
        }

        DateTimeValue dtiOut = new DateTimeValue();
        // e.g. "/d/a.txt" becomes "/d/a.txt.<timestamp>.zip", holding an entry named account id, a
        // dot, then the title.
        String zipName = filePath + "." + dtiOut.getTimestamp() + ".zip";
        File upoadFile = null;
        try {
            if (!jutils.Log.zipFile(filePath, zipName,
                acctId + "." + logTitle, MAX_UPLOAD_SIZE)) {
                jutils.Log.warn(filePath + ".zip failed");
                return;
            }

            upoadFile = new File(zipName);
            sendUpload(acctId, upoadFile, trader.common.ServerConfig.getInstance()
                .getUploadHost());
        } catch (Exception e) {
            jutils.Log.error(" upload failed ", e);
        } finally {
            // Runs whether sending succeeded or threw; when zipping failed, upoadFile is still
            // null and nothing is deleted.
            if (upoadFile != null && upoadFile.exists()) {
                upoadFile.delete();
            }
        }
    }

    public static void sendUpload(String acctId, File file, jutils.HostInfo remoteHost) throws Exception {

        String boundary = MultipartWriter.createBoundary();
        URLConnection connection = MultipartWriter.openConnection(remoteHost);

        connection.setRequestProperty("Accept", "*/*");
        connection.setRequestProperty("Content-Type", MultipartWriter.getContentType(boundary));
        connection.setRequestProperty("Connection", "Keep-Alive");
        connection.setRequestProperty("Cache-Control", "no-cache");

        MultipartWriter multipart = new MultipartWriter(
            connection.getOutputStream(), boundary);

        multipart.addField("acct_id", acctId);
        multipart.addFile("my_file", "application/zip", file);

        multipart.finish();

        // Opening the input stream waits for the server's reply; its body is only closed, not
        // read.
        BufferedReader reader = new BufferedReader(new InputStreamReader(connection
            .getInputStream()));

        reader.close();
    }

    /**
     * Canonical paths resolve ".." and links before the prefix test; an empty base means the
     * working directory, and the trailing separator keeps "/data2" from matching base "/data". An
     * IOException answers false.
     */
    private static boolean isInsideDir(String baseDir, String path) {
        try {
            String base = new File(baseDir.length() == 0 ? "." : baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    static void uploadFileOf(FileUploader uploader, String filename) {
        uploader.uploadFile(filename);
    }
}
