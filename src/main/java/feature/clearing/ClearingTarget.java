package feature.clearing;

import javax.swing.JComboBox;

/**
 * A clearing set to select in a clearing combo; NONE leaves the combo as it is.
 */
public class ClearingTarget
{
  public static final ClearingTarget NONE = new ClearingTarget(null);

  private final String name;

  public ClearingTarget(String name) {this.name = name;}

  public String getName() {return name;}

  /** Selects the item of the combo whose text is this target's display name. */
  public void applyTo(JComboBox comboBox)
  {
    if (name == null || comboBox == null) return;
    String shown = ClearingListHelper.toDisplayName(name);
    for (int i = 0; i < comboBox.getItemCount(); i++) {
      Object item = comboBox.getItemAt(i);
      if (item != null && shown.equals(item.toString())) {
        comboBox.setSelectedIndex(i);
        return;
      }
    }
  }
}
