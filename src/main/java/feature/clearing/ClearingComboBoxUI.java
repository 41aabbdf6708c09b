/*
 * Gives the combo box the Metal look and feel, but its popup is a ClearingComboPopup configured
 * with the combo's own popup settings and style.
 */
package feature.clearing;

import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxUI;

class ClearingComboBoxUI extends MetalComboBoxUI
{
  final ClearingComboBox owner;

  ClearingComboBoxUI(ClearingComboBox component) { this.owner = component; }

  @Override @SuppressWarnings("rawtypes")
  protected ComboPopup createPopup() {
    return new ClearingComboPopup(comboBox, ClearingComboBox.popupSettingsOf(comboBox), ClearingComboBox.popupStyleOf(comboBox), null);
  }
}
