package feature.clearing;

import javax.swing.ComboBoxModel;
import javax.swing.plaf.ComboBoxUI;

/**
 * Keeps references to a combo box's UI and model as they were at construction, so restore() can
 * put both back later.
 */
class ComboRestoreAction implements StateRestorer
{
  final ClearingComboBox combo;
  final ComboBoxUI ui;
  final ComboBoxModel model;

  /**
   * Creates a new <code>ComboRestoreAction</code> instance.
   * @param comboBox a <code>ClearingComboBox</code> value
   * @param comboBoxUI a <code>ComboBoxUI</code> value
   * @param comboBoxModel a <code>ComboBoxModel</code> value
   */
  ComboRestoreAction(ClearingComboBox comboBox, ComboBoxUI comboBoxUI, ComboBoxModel comboBoxModel)
  {
    super();
    this.combo = comboBox;
    this.ui = comboBoxUI;
    this.model = comboBoxModel;
  }

  /**
   * Puts the saved UI and model back on the combo box.
   *
   */
  public void restore()
  {
    combo.setUI(ui);
    combo.setModel(model);
  }
}
