package jclient;

/**
 * The rapid order panel's quantity field.
 */
class QuantityField extends PanelTextField {
  /** The entered whole quantity; 0 when the field is blank or not a number. */
  int getIntValue() {
    String text = getText() == null ? "" : getText().trim().replace(",", "");
    try {
      return text.length() == 0 ? 0 : Integer.parseInt(text);
    } catch (NumberFormatException e) {
      return 0;
    }
  }
}
