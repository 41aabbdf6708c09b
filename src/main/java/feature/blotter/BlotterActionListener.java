package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action forwards to BlotterController2.performAction on the target; the event is ignored.
 */
class BlotterActionListener implements ActionListener {
  final BlotterController2 target;
  
  BlotterActionListener(BlotterController2 target) {
    this.target = target;
  }
  
  public void actionPerformed(ActionEvent actionEvent) {
    BlotterController2.performAction(this.target);
  }
}
