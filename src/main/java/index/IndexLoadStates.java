package index;

/**
 * States of loading index data.
 */
public final class IndexLoadStates {
    /** Loading state of an index or of the index list. */
    public enum STATUS { PENDING, SUCCESS, ERROR }

    private IndexLoadStates() {
    }
}
