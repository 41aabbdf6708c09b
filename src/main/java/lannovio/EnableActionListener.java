/*
 * Counterpart to DisableActionListener: each action event sets the given BookControl's enabled
 * state to true, whatever the event carries.
 */
package lannovio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnableActionListener implements ActionListener {
   final BookControl control;
   final BookOptionsPanel panel;

   EnableActionListener(BookOptionsPanel panel, BookControl control) {
      this.control = control;
      this.panel = panel;
   }

   public void actionPerformed(ActionEvent e) {
      this.control.setEnabledState(true);
   }
}
