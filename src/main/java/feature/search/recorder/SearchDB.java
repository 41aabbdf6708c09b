/*
 * Keeps the search index rows in the order they were added, without duplicates, and persists them
 * as one serialized list. open restores the rows from a file. It leaves needsLoad set when nothing
 * was restored, which signals that the index must be built. save writes the current rows back and
 * clears the flag.
 */
package feature.search.recorder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import jutils.Log;

/**
 * The settings search index, cached in a file so it is built only once: rows are read back on the
 * next start.
 */
public class SearchDB {

    /**
     * A LinkedHashSet keeps insertion order and ignores a row equal (by SearchDBRow.equals) to one
     * it already holds.
     */
    private final Set rows = new LinkedHashSet();
    /**
     * Starts true: a database that restored no rows has to be built.
     */
    private boolean needsLoad = true;

    private SearchDB() {
    }

    /** Reads the cached index; an absent or unreadable file gives an empty index to build. */
    public static SearchDB open(String path) {
        SearchDB db = new SearchDB();
        File file = new File(path);
        if (file.isFile()) {
            ObjectInputStream in = null;
            try {
                in = new ObjectInputStream(new FileInputStream(file));
                // The file must hold a whole List, as save writes it. Any other object fails the
                // cast and ends up in the catch.
                List list = (List) in.readObject();
                db.rows.addAll(list);
                // An empty saved list still counts as needing a load.
                db.needsLoad = db.rows.isEmpty();
            } catch (Exception e) {
                Log.error(e);
                // Drops any rows already added, so a failed read leaves an empty index with
                // needsLoad still true.
                db.rows.clear();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        // nothing to do
                    }
                }
            }
        }
        return db;
    }

    public boolean needsLoad() {
        return needsLoad;
    }

    public void add(SearchDBRow row) {
        rows.add(row);
    }

    public Iterator rows() {
        // Iterates over a copy, so adding rows during the iteration does not disturb it.
        return new ArrayList(rows).iterator();
    }

    public int size() {
        return rows.size();
    }

    public void save(String path) {
        ObjectOutputStream out = null;
        try {
            File file = new File(path);
            // A bare file name has no parent directory to create.
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            out = new ObjectOutputStream(new FileOutputStream(file));
            // Written as an ArrayList so that open can read it back as a List.
            out.writeObject(new ArrayList(rows));
            // Reached only after a successful write; a failed save leaves the flag unchanged.
            needsLoad = false;
        } catch (IOException e) {
            Log.error(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // nothing to do
                }
            }
        }
    }
}
