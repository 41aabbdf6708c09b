/*
 * Runnable that makes a given dialog visible, run through SwingUtilities.invokeAndWait.
 */
package obtator.jutils;

import javax.swing.JDialog;

class DialogShowTask implements Runnable {
  final JDialog d;
  DialogShowTask(JDialog d) {
    this.d = d;
  }
  public void  run() {
    d.setVisible(true);
  }
}
