package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import pelbetec.HotkeyMatcher;

/**
 * Updates the prices of the selected orders of the menu's table (the Update Prices dialog, then the
 * hotkey handler's mass edit of the selection); without a selected order, the Update Prices dialog
 * for the orders of the page.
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
      pelbetec.selection.AccountInfo[] orders = pelbetec.selection.SelectionUtil.selectedRows( table, pelbetec.selection.SelectionFilter.ORDERS);
      // the selected order rows (the menu's own row is selected since it opened) get their prices
      // updated; a row that is not an order leaves the page's orders to Update Prices
      if( table != null && table.page() != null && orders.length > 0)
         updatePrices( orders);
      else if( table != null && table.page() != null && table.getSelectedRowCount() <= 1)
         trader.common.hotkey.HotkeyHandler.DEFAULT_HANDLER.onUpdatePrices();
      else
         HotkeyMatcher.perform( pelbetec.OrderTicketAction.INSTANCE, table);
   }

   /** The Update Prices dialog for the selected orders; OK moves their prices (presets cached as the page's). */
   private static void updatePrices( pelbetec.selection.AccountInfo[] selection)
   {
      TradingClient app = TradingClient.getInstance();
      trader.order.UpdatePricesPresets presets = app.getSettings().getUpdatePricesCache().load();
      if( !presets.isValid())
         presets = new trader.order.UpdatePricesPresets();
      java.util.List orders = new java.util.ArrayList();
      for( int i = 0; i < selection.length; i++)
         orders.add( selection[ i].getOrder());
      try {
         if( new veldaren.massedit.UpdatePricesDialog( app.getMainFrame(), true, presets, orders).showModal())
            trader.common.hotkey.HotkeyHandler.DEFAULT_HANDLER.massEditSelection( selection, presets);
      } catch( pelbetec.HotkeyException e) {
         // massEditSelection has shown its error
      }
      app.getSettings().getUpdatePricesCache().store( presets);
   }
}
