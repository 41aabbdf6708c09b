package optionmodel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The option settings of one contract and the listeners told when a setting changes.
 */
public class OptionModel extends jclient.RowContext.OptionModel {
    private final List<OptionChangeListener> listeners = new CopyOnWriteArrayList<OptionChangeListener>();

    public void addListener(OptionChangeListener l) {
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public void removeListener(OptionChangeListener l) {
        listeners.remove(l);
    }
}
