package feature.search;

/**
 * Follows a search: the loaders report their progress (0..1) and a picked result reports that it
 * was opened.
 */
public class SearchListener {

    /** The listener used when nobody watches. */
    public static final SearchListener DEFAULT = new SearchListener();

    private volatile double progress;

    public SearchListener() {
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public double getProgress() {
        return progress;
    }

    /** A result was opened. */
    public void onOpened(SearchItemBase item) {
    }
}
