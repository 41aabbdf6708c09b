/*
 * Event handler that calls release on each order and never uses the sink.
 */
package trader.order;

import jclient.FixOrder;

class ReleaseOrderHandler implements OrderEventHandler {

  @Override
  public void handle(FixOrder order, OrderSink id) {
    order.release();
  }
}
