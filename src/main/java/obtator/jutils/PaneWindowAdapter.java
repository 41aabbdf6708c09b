/*
 * Window listener for an option pane's dialog: closing the window records null as the pane's
 * value, and focus selects the pane's initial value.
 */
package obtator.jutils;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

class PaneWindowAdapter extends WindowAdapter {
   private boolean focusHandled = false;
   final JOptionPane pane;

    PaneWindowAdapter(JOptionPane pane) {
      this.pane = pane;
    }

   public void  windowClosing(WindowEvent we) {
      pane.setValue(null);
   }

   public void  windowGainedFocus(WindowEvent we) {
      // Once window gets focus, set initial focus
      if (!OptionDialog.flag) {
        // focusHandled limits the initial selection to the first focus gain.
        if (focusHandled) return;
        pane.selectInitialValue();
      }
      focusHandled = true;
   }

}
