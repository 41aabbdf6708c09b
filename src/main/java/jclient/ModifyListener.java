package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import pelbetec.HotkeyMatcher;

/**
 * Opens the order ticket to modify the selected order of the menu's table.
 */
class ModifyListener implements ActionListener
{
   private final ContextMenu menu;

   ModifyListener( ContextMenu menu)
   {
      this.menu = menu;
   }

   public void actionPerformed( ActionEvent e)
   {
      HotkeyMatcher.perform( pelbetec.OrderTicketAction.INSTANCE, ContextMenu.getPopup( menu).getTable());
   }
}
