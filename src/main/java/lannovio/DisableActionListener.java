/*
 * Action listener that switches the given BookControl to disabled whenever its action fires,
 * whatever the event's details.
 */
package lannovio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DisableActionListener implements ActionListener {
   final BookOptionsPanel panel;
   final BookControl control;

   DisableActionListener(BookOptionsPanel panel, BookControl control) {
      this.control = control;
      this.panel = panel;
   }

   public void actionPerformed(ActionEvent e) {
      this.control.setEnabledState(false);
   }
}
