/*
 * Holds every bulletin received, the selected index for browsing and the visible and blink flags;
 * the list and selection are guarded by the instance lock. add appends a bulletin, selects it,
 * sets blink and visible, and while running tells each listener twice, first a TEXT record then a
 * BLINK record. stop only silences listeners; bulletins are still stored.
 */
package feature.bulletin;

import java.util.ArrayList;
import java.util.List;

import jfix.FixMessage;

/** The bulletins received in this session, with a selection for browsing them. */
public class BulletinModel {
    private final List<FixMessage> bulletins = new ArrayList<FixMessage>();
    private final List<BulletinListener> listeners = new ArrayList<BulletinListener>();
    private int selected = -1;
    private boolean running = true;
    private boolean visible = true;
    private boolean blink;

    public synchronized void addListener(BulletinListener l) {
        listeners.add(l);
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    /** Adds a bulletin; it is selected and starts the blink. */
    public void add(FixMessage bulletin) {
        BulletinListener[] copy;
        synchronized (this) {
            bulletins.add(bulletin);
            // The newest bulletin always becomes the selection: with three bulletins, selected
            // becomes 2.
            selected = bulletins.size() - 1;
            blink = true;
            visible = true;
            // A stopped model still keeps and selects the bulletin; only the listener calls are
            // skipped.
            if (!running) {
                return;
            }
            // Listeners are copied under the lock and called after it is released, so they run
            // without holding the model's lock.
            copy = listeners.toArray(new BulletinListener[0]);
        }
        for (BulletinListener l : copy) {
            l.onRecord(new BulletinRecord(BulletinRecord.TEXT, bulletin));
            l.onRecord(new BulletinRecord(BulletinRecord.BLINK, bulletin));
        }
    }

    public synchronized FixMessage latest() {
        return bulletins.isEmpty() ? null : bulletins.get(bulletins.size() - 1);
    }

    public synchronized FixMessage getSelected() {
        // selected is -1 before any add and after clear, which gives null.
        return selected < 0 ? null : bulletins.get(selected);
    }

    public synchronized int size() {
        return bulletins.size();
    }

    public synchronized void clear() {
        bulletins.clear();
        selected = -1;
        blink = false;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) {
            blink = false;
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public synchronized void select(int i) {
        // An index outside the list leaves the selection as it was.
        if (i >= 0 && i < bulletins.size()) {
            selected = i;
        }
    }

    public synchronized boolean hasNext() {
        // With three bulletins, selected 1 has both a next and a previous; selected 2 only a
        // previous.
        return selected >= 0 && selected < bulletins.size() - 1;
    }

    public synchronized boolean hasPrev() {
        return selected > 0;
    }

    public boolean isBlink() {
        return blink;
    }
}
