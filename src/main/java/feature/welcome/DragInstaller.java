/*
 * Makes a component draggable by registering one ComponentDragHandler as both its mouse and
 * mouse-motion listener, so the press state carries into drags.
 */
package feature.welcome;

import java.awt.Component;

public class DragInstaller {
   private DragInstaller() {
   }

   public static void installDrag(Component comp) {
      ComponentDragHandler handler = new ComponentDragHandler(null);
      comp.addMouseListener(handler);
      comp.addMouseMotionListener(handler);
   }
}
