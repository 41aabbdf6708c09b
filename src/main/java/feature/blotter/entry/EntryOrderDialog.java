package feature.blotter.entry;

import javax.swing.JOptionPane;

import jclient.FixOrder;
import jclient.OrderContext;
import jclient.OrderCreator;

/**
 * Asks before a combo order made from a ticket is sent: on yes it is submitted without asking
 * again.
 */
public class EntryOrderDialog {
  private final feature.blotter.TicketsPanel panel;
  private final FixOrder order;

  public EntryOrderDialog(feature.blotter.TicketsPanel panel, FixOrder order) {
    this.panel = panel;
    this.order = order;
  }

  public void show(OrderContext context) {
    OrderCreator creator = panel.createOrderCreator(order, null);
    if (creator == null)
      return;
    if (JOptionPane.showConfirmDialog(panel, context.getDisplayName(), feature.blotter.TicketsPanel.TITLE,
        JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
      panel.submitOrder(order, creator, true, false, null);
  }
}
