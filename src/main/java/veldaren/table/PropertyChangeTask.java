/*
 * Applies one property change queued by PropertyChangeForwarder: a new value identical to the
 * owner popup sets its flag, and any other value runs the owner action.
 */
package veldaren.table;

import java.beans.PropertyChangeEvent;

/**
 * Handles a forwarded property change event on the Event Dispatching Thread.
 */

class PropertyChangeTask
   implements Runnable
{
   final PropertyChangeEvent event;
   final PropertyChangeForwarder listener;

   PropertyChangeTask(PropertyChangeForwarder listener, PropertyChangeEvent event)
   {
      this.listener = listener;
      this.event = event;
   }

   public void run()
   {
      if (event.getNewValue() == null)
         if ( ! TreePopup.isOwnerValid(listener.owner))
            return;

      if (event.getNewValue() == listener.owner)
      {
         TreePopup.setOwnerFlag(listener.owner, true);
         return;
      }
      
      // A null value also ends up here, and the action runs only if TreePopup still reports the
      // owner valid.
      if (TreePopup.isOwnerValid(listener.owner))
         TreePopup.handleOwnerAction(listener.owner);
   }
}
