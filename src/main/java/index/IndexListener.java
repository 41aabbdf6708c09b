package index;

/**
 * Told when an index (or the index list) changes status or progress.
 */
public interface IndexListener {
    void indexChanged(IndexBase source);
}
