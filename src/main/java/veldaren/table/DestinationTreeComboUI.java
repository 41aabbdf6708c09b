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

   /**
    * Shows the combo's current node in the open popup: when the route changed the popup is
    * closed and opened again (rebuilt for the new node), else it is only repainted.
    */
   void updatePopup(boolean routeChanged)
   {
      if (popup == null || !comboBox.isPopupVisible())
         return;
      if (routeChanged) {
         comboBox.setPopupVisible(false);
         comboBox.setPopupVisible(true);
      } else if (popup.getList() != null) {
         popup.getList().repaint();
      }
   }
}
