/*
 * Keeps the owner list model updated whenever list contents change.
 */
package feature.configure.order;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

class ListContentListener
    implements ListDataListener
{
    ListContentListener(OrderListModel owner)
    {
        this.owner = owner;
    }

    /**
     * Only contentsChanged triggers an update. Added and removed intervals are ignored here.
     */
    public void intervalAdded(ListDataEvent e)
    {
    }

    public void intervalRemoved(ListDataEvent e)
    {
    }

    public void contentsChanged(ListDataEvent e)
    {
        OrderListModel.update(owner);
    }

    final OrderListModel owner;
}
