package jutils;

import java.io.File;

/**
 * Path helpers.
 */
public class PathUtils {

    private PathUtils() {
    }

    /** The absolute path with a separator at its end; null stays null. */
    public static String normalize(String path) {
        if (path == null || path.trim().length() == 0) {
            return path;
        }
        String p = new File(path.trim()).getAbsolutePath();
        return p.endsWith(File.separator) ? p : p + File.separator;
    }
}
