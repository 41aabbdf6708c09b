package index;

/**
 * Passes the status of each index to the index manager once it is known.
 */
class IndexStatusListener implements IndexListener {
    final IndexManager manager;

    IndexStatusListener(IndexManager manager) {
        this.manager = manager;
    }

    public void indexChanged(IndexBase source) {
        if (source.getStatus() != IndexLoadStates.STATUS.PENDING) {
            IndexManager.dispatchStatus(manager, source.getStatus(), source);
        }
    }
}
