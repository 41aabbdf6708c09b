/*
 * Mirrors a source list model in its own list. The list is copied in full at construction and
 * again on each update, which then tells the list's listeners what changed.
 */
package feature.configure.order;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ListModel;

/**
 * The order presets shown in the editor's list: a copy of a source list model, refreshed when the
 * source's contents change.
 */
class OrderListModel
    extends AbstractListModel
{
    OrderListModel(ListModel source)
    {
        this.source = source;
        source.addListDataListener(new ListContentListener(this));
        copy();
    }

    static void update(OrderListModel model)
    {
        int oldSize = model.items.size();
        model.copy();
        // A shrink fires removal of the tail: 5 items becoming 3 removes indices 3 to 4, and then
        // rows 0 to 2 are reported changed. An emptied list fires no change event.
        if (oldSize > model.items.size()) {
            model.fireIntervalRemoved(model, model.items.size(), oldSize - 1);
        }
        if (!model.items.isEmpty()) {
            model.fireContentsChanged(model, 0, model.items.size() - 1);
        }
    }

    private void copy()
    {
        items.clear();
        // Elements are copied by reference, not cloned.
        for (int i = 0; i < source.getSize(); i++) {
            items.add(source.getElementAt(i));
        }
    }

    public int getSize()
    {
        return items.size();
    }

    public Object getElementAt(int index)
    {
        return items.get(index);
    }

    private final ListModel source;
    private final List<Object> items = new ArrayList<Object>();
}
