package veldaren.table;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

/**
 * Forwards property change events to the tree popup on the Event
 * Dispatching Thread.
 */

class PropertyChangeForwarder
   implements PropertyChangeListener
{
   final TreePopup owner;

   PropertyChangeForwarder(TreePopup owner)
   {
      this.owner = owner;
   }

   public void propertyChange(PropertyChangeEvent ev)
   {
      SwingUtilities.invokeLater(new PropertyChangeTask(this, ev));
   }
}
