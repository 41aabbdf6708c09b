/*
 * Event handler that passes each order straight to the sink unchanged.
 */
package trader.order;

import jclient.FixOrder;

class AcceptOrderHandler implements OrderEventHandler {

  @Override
  public void handle(FixOrder order, OrderSink sink) {
    sink.accept(order);
  }
}
