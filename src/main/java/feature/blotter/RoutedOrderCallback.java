/*
 * OrderListener that captures a source order, a target order, a callback and a refresh flag. Added
 * orders are ignored. When any order is removed, it passes all four captured values to
 * BlotterController.accessFinishReplace.
 */
package feature.blotter;

import jclient.FixOrder;

import trader.order.OrderListener;

class RoutedOrderCallback implements OrderListener {
  final FixOrder sourceOrder;
  
  final FixOrder targetOrder;
  
  final OrderCallback callback;
  
  final boolean refresh;
  
  final BlotterController router;
  
  RoutedOrderCallback(BlotterController router, FixOrder sourceOrder, FixOrder targetOrder, OrderCallback callback, boolean refresh) {
    this.router = router;
    this.sourceOrder = sourceOrder;
    this.targetOrder = targetOrder;
    this.callback = callback;
    this.refresh = refresh;
  }
  
  public void onOrderAdded(FixOrder order) {}
  
  public void onOrderRemoved(FixOrder order) {
    BlotterController.accessFinishReplace(this.router, this.sourceOrder, this.targetOrder, this.callback, this.refresh);
  }
}
