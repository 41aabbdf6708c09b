/*
 * Paints a boxed plus sign: the inherited paint draws the box and horizontal bar, the empty
 * drawVerticalLine override drops the stem below it, and the vertical bar is then added.
 */
package veldaren.table;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Plus-sign toggle icon for a collapsed tree node.
 */

class CollapsedToggleIcon
   extends ToggleIcon
{
   private CollapsedToggleIcon()
   {
      super(null);
   }

   @Override
   public synchronized void paintIcon(Component c, Graphics g, int x, int y)
   {
      super.paintIcon(c, g, x, y);
      
      Rectangle r = g.getClipBounds();
      int yOffset = ((r.height - ICON_SIZE) / 2);

      // With ICON_SIZE 8 this bar spans yOffset+2 to yOffset+6, crossing the horizontal bar at
      // yOffset+4.
      g.drawLine(xOffset + ICON_SIZE / 2, yOffset + ICON_SIZE / 2 - 2, xOffset + ICON_SIZE / 2, yOffset + ICON_SIZE - 2);
   }

   @Override
   protected void drawVerticalLine(Graphics g, int start, int end)
   {
      // Suppress vertical line under collapsed node
   }

   CollapsedToggleIcon(AccessMarker marker)
   {
      this();
   }
}
