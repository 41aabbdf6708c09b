/*
 * On an action event, empties the panel's filter field and then moves keyboard focus to its list
 * of scan types.
 */
package scanner;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FocusSearchListener implements ActionListener {
  final ListFilterPanel panel;
  
  FocusSearchListener(ListFilterPanel panel) {
    this.panel = panel;
  }
  
  public void actionPerformed(ActionEvent e) {
    ListFilterPanel.filterFieldOf(this.panel).clear();
    ListFilterPanel.typeListOf(this.panel).requestFocus();
  }
}
