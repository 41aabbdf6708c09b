/*
 * Runs the given action once the welcome dialog window has been closed, whatever way it was
 * closed.
 */
package feature.welcome;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener extends WindowAdapter
{
  WindowCloseListener( WelcomeDialog welcomeDialog, Runnable afterCloseAction)
  {
    owner = welcomeDialog;
    onClose = afterCloseAction;
  }

  public void windowClosed( WindowEvent e)
  {
    onClose.run();
  }

  final Runnable onClose;
  final WelcomeDialog owner;
}
