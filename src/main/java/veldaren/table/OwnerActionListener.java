package veldaren.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the owner tree popup.
 */

class OwnerActionListener
   implements ActionListener
{
   final TreePopup owner;

   OwnerActionListener(TreePopup owner)
   {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent ev)
   {
      TreePopup.handleOwnerAction(owner);
   }
}
