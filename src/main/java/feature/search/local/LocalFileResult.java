package feature.search.local;

import java.io.File;

import feature.search.SearchItemParent;
import feature.search.SearchScope;

/**
 * A result row that stands for a file on this machine.
 */
public class LocalFileResult extends SearchItemParent {

    private final File file;

    public LocalFileResult(File file, int index) {
        super(SearchScope.LOCAL, SearchIconKind.EXTERNAL, index);
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
