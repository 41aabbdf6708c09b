package feature.clearing;

import javax.swing.JComboBox;

import jclient.FixOrder;
import jclient.TableRow;

/**
 * The combo box of the clearing dialog: shows its list in a ClearingComboPopup with the popup
 * settings and style it was given, and finds the order behind a row source.
 */
@SuppressWarnings({"rawtypes", "serial"})
public class ClearingComboBox extends JComboBox
{
  private Object popupSettings;
  private Object popupStyle;

  public ClearingComboBox() {
    setUI(new ClearingComboBoxUI(this));
  }

  public void setPopup(Object settings, Object style) {
    this.popupSettings = settings;
    this.popupStyle = style;
  }

  /** The order behind a row source: the order itself, or the order of a table row; else null. */
  static FixOrder orderOf(Object source) {
    if (source instanceof FixOrder)
      return (FixOrder)source;
    if (source instanceof TableRow)
      return ((TableRow)source).getOrder();
    return null;
  }

  static Object popupSettingsOf(JComboBox combo) {
    return combo instanceof ClearingComboBox ? ((ClearingComboBox)combo).popupSettings : null;
  }

  static Object popupStyleOf(JComboBox combo) {
    return combo instanceof ClearingComboBox ? ((ClearingComboBox)combo).popupStyle : null;
  }
}
