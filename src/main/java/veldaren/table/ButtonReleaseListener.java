package veldaren.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Releases a button pressed in a popup once the mouse is released (later on the event thread).
 */
class ButtonReleaseListener extends MouseAdapter
{
   @Override
   public void mouseReleased(MouseEvent e)
   {
      SwingUtilities.invokeLater(new ButtonReleaseTask(this, e));
   }
}
