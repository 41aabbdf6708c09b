/*
 * Runs an OrderProcessor over each order of an array in turn and updates the OrderEntry progress
 * bar before each one.
 */
package trader.order;

import jclient.FixOrder;

import trader.order.proc.OrderProcessor;

class OrderBatchRunnable implements Runnable {

    final OrderEntry owner;
    final FixOrder[] orders;
    final OrderProcessor processor;

    OrderBatchRunnable(OrderEntry owner, FixOrder[] orders, OrderProcessor processor) {
        this.owner = owner;
        this.orders = orders;
        this.processor = processor;
    }

    public void run() {
        int i = 0;

        // The progress shows the index about to be processed, starting at 0. When OrderEntry.ready
        // is true, the loop stops after the current order.
        while (i < orders.length) {
            OrderEntry.instance().getProgress().setValue(i);
            processor.process(owner, orders[i]);

            i++;

            if (OrderEntry.ready)
                break;
        }
    }
}
