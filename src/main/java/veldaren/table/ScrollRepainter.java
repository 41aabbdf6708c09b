package veldaren.table;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Repaints the owner's scroll pane in response to scroll bar events.
 */

class ScrollRepainter
   implements AdjustmentListener
{
   final TreePopup owner;

   ScrollRepainter(TreePopup owner)
   {
      this.owner = owner;
   }

   public void adjustmentValueChanged(AdjustmentEvent event)
   {
      TreePopup.getScrollPane(owner).repaint();
   }
}
