package veldaren.table;

import obtator.veldaren.plaf.JtsComboBoxUI;

/**
 * Combo UI of the destination combo.
 */
class DestinationTreeComboUI extends JtsComboBoxUI
{
   final DestinationTreeCombo combo;

   DestinationTreeComboUI(DestinationTreeCombo combo)
   {
      this.combo = combo;
   }

   private TreePopup tree;

   /**
    * The combo's popup is the tree of its route (its node, see setDestination); a combo with no
    * route shows the plain list.
    */
   @Override
   protected javax.swing.plaf.basic.ComboPopup createPopup()
   {
      return new javax.swing.plaf.basic.BasicComboPopup(comboBox)
      {
         private static final long serialVersionUID = 1L;

         @Override
         public void show()
         {
            if (combo.getNode() == null)
               super.show();
            else if (tree == null || !tree.isShowing())
               tree = TreePopup.showPopup(new PopupRequest(combo, combo.getNode()));
         }
      };
   }

   /**
    * Shows the combo's current node in the open popup: when the route changed the popup is
    * closed and opened again (rebuilt for the new node), else it is only repainted.
    */
   void updatePopup(boolean routeChanged)
   {
      boolean treeShowing = tree != null && tree.isShowing();
      if (popup == null || !(comboBox.isPopupVisible() || treeShowing))
         return;
      if (routeChanged) {
         if (treeShowing)
            tree.closePopup();
         comboBox.setPopupVisible(false);
         comboBox.setPopupVisible(true);
      } else if (popup.getList() != null) {
         popup.getList().repaint();
      }
   }
}
