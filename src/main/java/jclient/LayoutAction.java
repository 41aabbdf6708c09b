/*
 * Action that calls onLayout on its table when performed.
 */
package jclient;

import java.awt.event.ActionEvent;

class LayoutAction extends trader.action.TaggedAction {
  final CustomTable table;

  LayoutAction(CustomTable table, String title) {
    super(title);
    this.table = table;
  }

  @Override
  public void perform(ActionEvent e) {
    table.onLayout();
  }
}
