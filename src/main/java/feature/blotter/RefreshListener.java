/*
 * Action listener that ignores its event and asks BlotterActions to refresh its owner.
 */
package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener {

  final BlotterActions owner;

  RefreshListener(BlotterActions owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    BlotterActions.refresh(owner);
  }
}
