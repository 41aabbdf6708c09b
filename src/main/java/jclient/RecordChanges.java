package jclient;

import java.util.EnumSet;
import java.util.Set;

import jclient.record.RecordChangeEnum;

/**
 * <h3>Description:</h3>
 * An observer registry that also tells which fields of its record the last update changed.
 */
public class RecordChanges extends ObserverRegistry {
    private final Set<RecordChangeEnum> changes = EnumSet.noneOf(RecordChangeEnum.class);

    public synchronized boolean changed(RecordChangeEnum field) {
        return changes.contains(field);
    }

    /** Marks the field as changed by the update being reported. */
    public synchronized void markChanged(RecordChangeEnum field) {
        changes.add(field);
    }

    /** Forgets the changes once the update was reported. */
    public synchronized void clearChanges() {
        changes.clear();
    }
}
