package feature.clearing;

import java.awt.Font;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * The list popup of a ClearingComboBox. A Font given as its style is used for the list.
 */
@SuppressWarnings({"rawtypes", "serial"})
class ClearingComboPopup extends BasicComboPopup
{
  private final Object settings;

  ClearingComboPopup(JComboBox combo, Object settings, Object style, Object extra) {
    super(combo);
    this.settings = settings;
    if (style instanceof Font)
      list.setFont((Font)style);
  }
}
