package feature.search.recorder;

import java.io.File;

import jclient.TradingClient;
import jutils.Log;

/**
 * Where the search index is cached between starts. initialize drops a cached index written by
 * another program version, so it is built again.
 */
public final class SearchIndexStorage {

    private static final String VERSION_FILE = "config_db.version";

    private SearchIndexStorage() {
    }

    public static void initialize() {
        try {
            String dir = TradingClient.getDataPath();
            if (dir == null) {
                return;
            }
            File version = new File(dir, VERSION_FILE);
            String current = String.valueOf(SearchIndexStorage.class.getPackage() == null ? null
                    : SearchIndexStorage.class.getPackage().getImplementationVersion());
            String stored = version.isFile() ? new String(java.nio.file.Files.readAllBytes(version.toPath()), "UTF-8") : null;
            if (!current.equals(stored)) {
                new File(dir, "config_db.dat").delete();
                new File(dir).mkdirs();
                java.nio.file.Files.write(version.toPath(), current.getBytes("UTF-8"));
            }
        } catch (Exception e) {
            Log.error(e);
        }
    }
}
