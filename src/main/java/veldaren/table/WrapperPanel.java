package veldaren.table;

import javax.swing.JPanel;

/**
 * Panel around a list cell and its icon; it draws a border while its row is active.
 */
class WrapperPanel extends JPanel
{
   private static final long serialVersionUID = 1L;

   final GroupedListCellRenderer renderer;
   private boolean active;

   WrapperPanel(GroupedListCellRenderer renderer, Object unused)
   {
      this.renderer = renderer;
   }

   static void setActive(WrapperPanel panel, boolean active)
   {
      panel.active = active;
      panel.setBorder(active ? javax.swing.BorderFactory.createLineBorder(java.awt.Color.gray) : null);
   }

   boolean isActive()
   {
      return active;
   }
}
