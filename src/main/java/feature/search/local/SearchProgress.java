package feature.search.local;

import feature.search.SearchListener;

/**
 * Progress of one part of a search, reported into a slice [offset, offset+scale] of the parent's.
 */
public class SearchProgress extends SearchListener {

    private final SearchListener parent;
    private final double offset;
    private final double scale;

    public SearchProgress(SearchListener parent, double offset, double scale) {
        this.parent = parent;
        this.offset = offset;
        this.scale = scale;
    }

    @Override
    public void setProgress(double progress) {
        super.setProgress(progress);
        parent.setProgress(offset + progress * scale);
    }
}
