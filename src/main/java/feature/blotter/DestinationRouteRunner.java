/*
 * Runnable that decides from an order's destination and routed-entity type whether
 * BlotterController must check that destination. In mode 0 the check runs when routing is
 * configured to always check. Otherwise it runs only when the session's tab manager has no tab for
 * that destination and type.
 */
package feature.blotter;

import feature.destination.DestinationType;

import norrivio.attribs.blotter.OrderRoutedEntityType;

import jclient.FixOrder;

class DestinationRouteRunner implements Runnable {
  final FixOrder order;
  final BlotterController outer;

  DestinationRouteRunner(BlotterController outer, FixOrder order) {
    this.outer = outer;
    this.order = order;
  }

  @Override
  public void run() {
    String destination = order.getDetails().getDestination();
    DestinationType type = OrderRoutedEntityType.toDestinationType(order.getDetails().getRoutedEntityType());

    // The always-checked routing setting is read from the session configuration each time the
    // runnable runs.
    boolean result = BlotterController.accessSession().getConfiguration().getOrderSettings().getRouting().isAlwaysChecked();
    if (TicketsPanel.mode == 0) {
      if (result) {
        BlotterController.accessCheckDestination(outer, order);
        return;
      }
      result = BlotterController.accessSession().getTabManager().hasDestinationTab(destination, type);
    }

    if (!result)
      BlotterController.accessCheckDestination(outer, order);
  }
}
