package jxmlable;

import java.util.ArrayList;

/**
 * A list of file paths (most recent first) kept in the settings file.
 */
public class ListOfFileInfos extends ArrayList<String> implements ListOfXmlables, DontObfuscate {
    private static final long serialVersionUID = 1L;

    /** Puts path first, without duplicates, keeping at most max entries. */
    public void addRecent(String path, int max) {
        remove(path);
        add(0, path);
        while (size() > max) {
            remove(size() - 1);
        }
    }
}
