package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import pelbetec.HotkeyMatcher;

/**
 * Opens the order ticket to modify the selected order of the menu's table; without a selected row,
 * the Update Prices dialog for the orders of the page.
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
      CustomTable table = ContextMenu.getPopup( menu).getTable();
      // with no row selected as the menu opened (when it enables Modify; the menu's own row is
      // selected since) the page's orders get their prices updated
      if( table != null && table.page() != null && table.getSelectedRowCount() <= 1)
         trader.common.hotkey.HotkeyHandler.DEFAULT_HANDLER.onUpdatePrices();
      else
         HotkeyMatcher.perform( pelbetec.OrderTicketAction.INSTANCE, table);
   }
}
