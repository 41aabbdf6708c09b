/*
 * Observer that receives FixOrder updates and may drop an order from the owning panel. In mode 0
 * it acts only when the destination mode is 2, and then only when the order's destination name
 * differs from the layout's destination.
 */
package feature.blotter;

import java.util.Observable;
import java.util.Observer;

import jclient.FixOrder;

import jutils.Log;

class OrderUpdateObserver implements Observer {
  final TicketsPanel owner;
  
  OrderUpdateObserver(TicketsPanel blotter) {
    this.owner = blotter;
  }
  
  public void update(Observable observable, Object message) {
    FixOrder order = (FixOrder) message;
    String destinationPcfid = order.getDestination().getName();
    int f_value = TicketsPanel.getSession().getPermissions().getDestinationMode();
    if (TicketsPanel.mode == 0) {
      if (f_value != 2)
        return; 
      // In this case a matching name maps to 1, which keeps the order; a differing name maps to 0,
      // which removes it.
      f_value = Log.equal(destinationPcfid, TicketsPanel.getLayoutOf(this.owner).getDestinationName()) ? 1 : 0;
    } 
    if (f_value == 0) {
      this.owner.removeOrder(order);
      order.removeObserver((Observer) this.owner);
    } 
  }
}
