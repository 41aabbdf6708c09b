package veldaren.table;

import obtator.veldaren.plaf.JtsComboBoxUI;

/**
 * Combo UI of the simple route combo.
 */
class PopupTreeCombo$1 extends JtsComboBoxUI
{
   final SimpleTreeCombo combo;

   PopupTreeCombo$1(SimpleTreeCombo combo)
   {
      this.combo = combo;
   }
}
