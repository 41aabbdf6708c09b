package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import pelbetec.HotkeyMatcher;

/**
 * Deletes the selected rows of the menu's table, cancelling their orders.
 */
class DeleteRowsListener implements ActionListener
{
   private final ContextMenu menu;

   DeleteRowsListener( ContextMenu menu)
   {
      this.menu = menu;
   }

   public void actionPerformed( ActionEvent e)
   {
      HotkeyMatcher.perform( pelbetec.CancelAction.INSTANCE, ContextMenu.getPopup( menu).getTable());
   }
}
