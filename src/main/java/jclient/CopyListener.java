package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import pelbetec.HotkeyMatcher;

/**
 * Copies the selected rows of the menu's table to the clipboard.
 */
class CopyListener implements ActionListener
{
   private final ContextMenu menu;

   CopyListener( ContextMenu menu)
   {
      this.menu = menu;
   }

   public void actionPerformed( ActionEvent e)
   {
      HotkeyMatcher.perform( ContextMenu.getPageEditCopy( menu), ContextMenu.getPopup( menu).getTable());
   }
}
