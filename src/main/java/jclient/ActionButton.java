package jclient;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * A rapid order panel button that calls the panel's handler method of the given name (onBuy,
 * onSell, ...) when pressed.
 */
class ActionButton extends JButton {
  ActionButton(final jutils.ActionDispatcher dispatcher, String label, final String methodName, Color foreground) {
    super(label);
    setForeground(foreground);
    addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dispatcher.invoke(methodName);
      }
    });
  }
}
