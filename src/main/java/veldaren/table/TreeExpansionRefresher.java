package veldaren.table;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

/**
 * Lets the owner tree popup adapt to the expansion and collapse of tree nodes.
 */

class TreeExpansionRefresher
   implements TreeExpansionListener
{
   final TreePopup owner;

   TreeExpansionRefresher(TreePopup owner)
   {
      this.owner = owner;
   }

   public void treeExpanded(TreeExpansionEvent event)
   {
      owner.resizeToFit();
   }

   public void treeCollapsed(TreeExpansionEvent event)
   {
      owner.resizeToFit();
   }
}
