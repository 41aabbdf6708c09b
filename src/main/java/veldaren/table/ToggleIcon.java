/*
 * Paints an ICON_SIZE square holding a horizontal bar, then a vertical stem below it through
 * drawVerticalLine, which CollapsedToggleIcon overrides to omit. Positions come from xOffset and
 * the clip bounds height rather than the x and y arguments.
 */
package veldaren.table;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.ImageIcon;

/**
 * Expansion toggle icon drawing a boxed minus sign with a vertical line
 * below it.
 */

class ToggleIcon
   extends ImageIcon
{
   protected static final int ICON_SIZE = 8;

   protected final int xOffset = Math.max(0, 0);

   private static final int originX = 0;
   
   private ToggleIcon()
   {
   }

   @Override
   public int getIconHeight()
   {
      return ICON_SIZE;
   }

   @Override
   public int getIconWidth()
   {
      return ICON_SIZE;
   }

   // Draws a boxed minus sign, vertically centered within the clip bounds.

   @Override
   public synchronized void paintIcon(Component c, Graphics g, int x, int y)
   {
      Rectangle rect = g.getClipBounds();

      g.setColor(PathTreeUI.hashColor);

      // For a clip height of 20, yOffset is (20 - 8) / 2 = 6, so the box starts at 6, the bar sits
      // at 10 and the stem starts at 14.
      int yOffset = (rect.height - ICON_SIZE) / 2;

      g.drawRect(xOffset, yOffset, ICON_SIZE, ICON_SIZE);

      int yMiddle = yOffset + ICON_SIZE / 2;
      g.drawLine(xOffset + 2, yMiddle, xOffset + ICON_SIZE - 2, yMiddle);

      drawVerticalLine(g, yOffset + ICON_SIZE, rect.height - yOffset + ICON_SIZE);
   }

   protected void drawVerticalLine(Graphics g, int start, int end)
   {
      g.drawLine(xOffset + ICON_SIZE / 2, start, xOffset + ICON_SIZE / 2, end);
   }

   ToggleIcon(AccessMarker marker)
   {
      this();
   }
}
