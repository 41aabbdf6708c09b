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
}
