/*
 * ActionListener that asks the table controller to select the column spec given at construction;
 * the event itself is ignored.
 */
package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OrderTableActionListener implements ActionListener {
  private final BlotterColumnSpec item;
  
  OrderTableActionListener(BlotterTableController controller, BlotterColumnSpec spec) {
    this.panel = controller;
    this.item = spec;
  }
  
  public void actionPerformed(ActionEvent event) {
    BlotterTableController.selectColumn(this.panel, this.item);
  }
  
  final BlotterTableController panel;
}
