package index;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the index list and its entries: a loading status, a progress in percent and the
 * listeners told on refresh.
 */
public class IndexBase {
    /** Control counter of the index classes; they do their full work only while it is 0. */
    public static int counter;

    private final List<IndexListener> listeners = new ArrayList<IndexListener>();
    private IndexLoadStates.STATUS status = IndexLoadStates.STATUS.PENDING;
    private int progress;

    protected IndexBase() {
    }

    public synchronized void attach(IndexListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void detach(IndexListener listener) {
        listeners.remove(listener);
    }

    public IndexLoadStates.STATUS getStatus() {
        return status;
    }

    protected void setStatus(IndexLoadStates.STATUS status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    protected void setProgress(int progress) {
        this.progress = progress;
    }

    /** Tells every listener. */
    public void refresh() {
        List<IndexListener> copy;
        synchronized (this) {
            copy = new ArrayList<IndexListener>(listeners);
        }
        for (IndexListener l : copy) {
            l.indexChanged(this);
        }
    }
}
