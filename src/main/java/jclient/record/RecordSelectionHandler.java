package jclient.record;

import java.util.Set;

/**
 * <h3>Description:</h3>
 * Applies the records chosen in a message filter dialog (and whether the choice is to be kept).
 */
public interface RecordSelectionHandler {
    void applySelection(Set selectedItems, boolean keep);
}
