package jclient;

import javax.swing.JComboBox;

/**
 * A combo box of the rapid order panel.
 */
class PanelComboBox extends JComboBox {
  PanelComboBox() {
    super();
  }

  PanelComboBox(Object[] items) {
    super(items);
  }
}
