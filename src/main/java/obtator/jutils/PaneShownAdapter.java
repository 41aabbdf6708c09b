/*
 * Resets the pane's value to UNINITIALIZED_VALUE each time it is shown, so a reused pane starts
 * without an earlier answer.
 */
package obtator.jutils;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JOptionPane;

class PaneShownAdapter extends ComponentAdapter {
   final JOptionPane pane;
    PaneShownAdapter(JOptionPane pane) {
      this.pane = pane;
    }
    public void  componentShown(ComponentEvent ce) {
      pane.setValue(JOptionPane.UNINITIALIZED_VALUE);
    }
}
