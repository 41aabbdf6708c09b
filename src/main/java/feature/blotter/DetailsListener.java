/*
 * Action listener that ignores its event and asks BlotterActions to show details for its owner.
 */
package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DetailsListener implements ActionListener {

  final BlotterActions owner;

  DetailsListener(BlotterActions owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    BlotterActions.showDetails(owner);
  }
}
