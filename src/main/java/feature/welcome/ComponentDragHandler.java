/*
 * Lets the user drag a component with the mouse. On press it records the component's
 * parent-relative location and the pointer's screen position, and on each drag it moves the
 * component by how far the pointer has moved on screen since the press.
 */
package feature.welcome;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

class ComponentDragHandler implements MouseListener, MouseMotionListener {
   /**
    * Pointer position at press time in screen coordinates; mouseDragged measures every offset from
    * it.
    */
   private java.awt.Point dragStart;
   private java.awt.Point componentStart;

   private ComponentDragHandler() {
   }

   public void mousePressed(MouseEvent e) {
      Component source = e.getComponent();
      java.awt.Point components = source.getLocationOnScreen();
      this.componentStart = source.getLocation();
      this.dragStart = new java.awt.Point(e.getPoint());
      // Adding the component's screen origin turns the component-relative point into screen
      // coordinates, so the offset stays correct while the component moves under the pointer.
      this.dragStart.x += components.x;
      this.dragStart.y += components.y;
   }

   public void mouseDragged(MouseEvent e) {
      Component source = e.getComponent();
      java.awt.Point location = source.getLocationOnScreen();
      java.awt.Point end = e.getPoint();
      end.x += location.x;
      end.y += location.y;
      // Example: a press at screen (100, 50) and a drag to (130, 45) give dx 30 and dy -5, moving
      // a component that started at (10, 10) to (40, 5).
      int dx = end.x - this.dragStart.x;
      int dy = end.y - this.dragStart.y;
      source.setLocation(this.componentStart.x + dx, this.componentStart.y + dy);
   }

   public void mouseReleased(MouseEvent e) {
   }

   public void mouseExited(MouseEvent e) {
   }

   public void mouseEntered(MouseEvent e) {
   }

   public void mouseClicked(MouseEvent e) {
   }

   public void mouseMoved(MouseEvent e) {
   }

   /**
    * Ignores its marker argument and delegates to the private constructor; DragInstaller passes
    * null.
    */
   ComponentDragHandler(DragMarker marker) {
      this();
   }
}
