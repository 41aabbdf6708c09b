/*
 * Event handler that drops every order, touching neither the order nor the sink.
 */
package trader.order;

import jclient.FixOrder;

class IgnoreOrderHandler implements OrderEventHandler {

  @Override
  public void handle(FixOrder order, OrderSink sink) {
  }
}
