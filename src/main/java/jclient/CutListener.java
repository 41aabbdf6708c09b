package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import pelbetec.HotkeyMatcher;

/**
 * Cuts the selected rows of the menu's table to the clipboard.
 */
class CutListener implements ActionListener
{
   private final ContextMenu menu;

   CutListener( ContextMenu menu)
   {
      this.menu = menu;
   }

   public void actionPerformed( ActionEvent e)
   {
      HotkeyMatcher.perform( pelbetec.PageEditCut.INSTANCE, ContextMenu.getPopup( menu).getTable());
   }
}
