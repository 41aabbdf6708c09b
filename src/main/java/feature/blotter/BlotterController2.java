package feature.blotter;

import jclient.FixOrder;
import jclient.TableRow;

/**
 * Ties a tickets panel to the blotter controller: the action hands the selected tickets to the
 * controller, which asks for their confirmation.
 */
class BlotterController2 {

  final BlotterController controller;
  final TicketsPanel panel;

  BlotterController2(BlotterController controller, TicketsPanel panel) {
    this.controller = controller;
    this.panel = panel;
  }

  static void performAction(BlotterController2 target) {
    TableRow[] rows = target.panel.getCustomTable().getSelectedRowObjects();
    for (int i = 0; i < rows.length; i++) {
      FixOrder order = rows[i].getOrder();
      if (order != null) {
        target.controller.submitOrder(order);
      }
    }
  }
}
