package jclient;

import javax.swing.JTextField;

/**
 * A text field of the rapid order panel: one grid cell wide, text selected on focus so typing
 * replaces it.
 */
class PanelTextField extends JTextField {
  PanelTextField() {
    super(6);
    addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusGained(java.awt.event.FocusEvent e) {
        selectAll();
      }
    });
  }
}
