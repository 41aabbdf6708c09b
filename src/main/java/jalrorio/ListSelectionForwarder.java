/*
 * Calls selectionChanged on the owning ComboListPanel for every list selection event, without
 * looking at any of the event's contents.
 */
package jalrorio;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ListSelectionForwarder implements ListSelectionListener {
    final ComboListPanel list;

    ListSelectionForwarder(ComboListPanel list) {
        this.list = list;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        list.selectionChanged();
    }
}
