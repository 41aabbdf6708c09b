package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action forwards to BlotterController.SubmitSelectedTicketsAction.performAction on the
 * target; the event is ignored.
 */
class BlotterActionListener implements ActionListener {
  final BlotterController.SubmitSelectedTicketsAction target;
  
  BlotterActionListener(BlotterController.SubmitSelectedTicketsAction target) {
    this.target = target;
  }
  
  public void actionPerformed(ActionEvent actionEvent) {
    BlotterController.SubmitSelectedTicketsAction.performAction(this.target);
  }
}
