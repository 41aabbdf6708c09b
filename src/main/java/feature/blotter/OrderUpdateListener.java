package feature.blotter;

import java.util.Observable;
import java.util.Observer;

import jclient.FixOrder;
import jclient.OrderListener;

/**
 * Watches a sent order: once it is no longer pending, the original order is updated from it
 * (finishReplace) and the caller is told.
 */
class OrderUpdateListener implements OrderListener, Observer
{
    final BlotterController controller;
    final FixOrder sent;
    final FixOrder original;
    final OrderCallback callback;
    final boolean replace;
    private boolean done;

    OrderUpdateListener(final BlotterController controller, final FixOrder sent, final FixOrder original, final OrderCallback callback, final boolean replace)
    {
        this.controller = controller;
        this.sent = sent;
        this.original = original;
        this.callback = callback;
        this.replace = replace;
    }

    public void orderChanged(final FixOrder order)
    {
        orderUpdated(order, false);
    }

    /** Told by the sent order itself (FixOrder.addListener). */
    public void update(final Observable source, final Object changed)
    {
        orderUpdated(this.sent, false);
    }

    public void orderUpdated(final FixOrder order, final boolean saved)
    {
        synchronized (this) {
            if (this.done || this.sent.isPending()) {
                return;
            }
            this.done = true;
        }
        this.sent.removeListener(this);
        BlotterController.accessFinishReplace(this.controller, this.original, this.sent, this.callback, this.replace);
    }
}
