package jclient;

import javax.swing.JPopupMenu;

/**
 * The popup of a ContextMenu: remembers the page table it was opened on.
 */
class TablePopupMenu extends JPopupMenu
{
   private CustomTable table;

   public void setTable( CustomTable table)
   {
      this.table = table;
   }

   public CustomTable getTable()
   {
      return table;
   }

   public void dismiss()
   {
      setVisible( false);
   }
}
