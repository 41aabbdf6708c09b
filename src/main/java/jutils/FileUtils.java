package jutils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * File helpers: existence, delete, rename, replace, quiet close and plain URL downloads.
 */
public class FileUtils {

    private FileUtils() {
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /** Deletes the file; true if it is gone afterwards. */
    public static boolean delete(String path) {
        if (path == null) {
            return false;
        }
        File f = new File(path);
        return !f.exists() || f.delete();
    }

    public static boolean deleteFile(String path) {
        return delete(path);
    }

    /** Renames from to to, replacing to. */
    public static boolean rename(String from, String to) {
        return replaceFile(new File(to), new File(from));
    }

    /** Replaces file with the downloaded destination: destination is moved over file. */
    public static boolean replaceFile(File file, File destination) {
        if (file.exists() && !file.delete()) {
            return false;
        }
        return destination.renameTo(file);
    }

    /** name with its extension replaced by ext (a name without one gets it added). */
    public static String withExtension(String name, String ext) {
        int slash = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        int dot = name.lastIndexOf('.');
        String base = dot > slash ? name.substring(0, dot) : name;
        return base + "." + ext;
    }

    /** True for an existing directory. */
    public static boolean isValidPath(String path) {
        return path != null && new File(path).isDirectory();
    }

    /** True when the file is missing or empty (and deletes an empty one). */
    public static boolean isUnusable(File f) {
        if (f == null || !f.exists()) {
            return true;
        }
        if (f.length() == 0) {
            f.delete();
            return true;
        }
        return false;
    }

    public static boolean isUnusablePath(String path) {
        return path == null || isUnusable(new File(path));
    }

    public static void closeQuietly(Closeable c) {
        Log.closeQuietly(c);
    }

    public static DownloadStatus createStatus() {
        return new DownloadStatus();
    }

    public static DownloadStatus createDownloadStatus() {
        return new DownloadStatus();
    }

    public static WriteStatus newStatus() {
        return new WriteStatus();
    }

    /** Writes content to path; failures are logged and noted in status. */
    public static void write(FileContent content, String path, WriteStatus status) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(path);
            out.write(content.getBytes());
        } catch (IOException e) {
            Log.error("Writing " + path + " failed", e);
            status.setFailed(true);
        } finally {
            closeQuietly(out);
        }
    }

    public static void download(DownloadSource source, String path, DownloadStatus status) {
        download(source.getUrl(), path, status);
    }

    /** Fetches url into path (through a temp file). */
    public static void download(String url, String path, DownloadStatus status) {
        fetch(url, path, status, false);
    }

    /** Fetches url into path only when the remote file is newer than the local one. */
    public static void downloadIfNewer(String url, String path, DownloadStatus status) {
        fetch(url, path, status, true);
    }

    private static void fetch(String url, String path, DownloadStatus status, boolean ifNewer) {
        InputStream in = null;
        OutputStream out = null;
        File target = new File(path);
        File tmp = new File(path + ".tmp");
        try {
            URLConnection con = new URL(url).openConnection();
            if (ifNewer && target.exists()) {
                con.setIfModifiedSince(target.lastModified());
            }
            con.connect();
            if (con instanceof java.net.HttpURLConnection
                && ((java.net.HttpURLConnection) con).getResponseCode() == java.net.HttpURLConnection.HTTP_NOT_MODIFIED) {
                return;
            }
            if (ifNewer && target.exists() && con.getLastModified() != 0 && con.getLastModified() <= target.lastModified()) {
                return;
            }
            in = con.getInputStream();
            out = new FileOutputStream(tmp);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            out.close();
            out = null;
            if (!replaceFile(target, tmp)) {
                throw new IOException("cannot replace " + path);
            }
            status.setDownloaded(true);
        } catch (IOException e) {
            Log.warn("Download of " + url + " failed: " + e);
            status.setFailed(e.toString());
            tmp.delete();
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }
}
