package optionmodel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;

/**
 * The option settings of one contract; tells its listeners when a setting changes.
 */
public class OptionModel {
    private final List<OptionChangeListener> listeners = new CopyOnWriteArrayList<OptionChangeListener>();

    public void addListener(OptionChangeListener l) {
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public void removeListener(OptionChangeListener l) {
        listeners.remove(l);
    }

    /** Tells every listener that a setting changed. */
    public void fireChanged() {
        ChangeEvent e = new ChangeEvent(this);
        for (OptionChangeListener l : listeners) {
            l.stateChanged(e);
        }
    }
}
