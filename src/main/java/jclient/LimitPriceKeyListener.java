package jclient;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.text.JTextComponent;

/**
 * The up and down arrow keys move the limit price one price increment up or down.
 */
class LimitPriceKeyListener extends KeyAdapter {
  final RapidOrderPanel panel;

  LimitPriceKeyListener(RapidOrderPanel panel) {
    this.panel = panel;
  }

  public void keyPressed(KeyEvent e) {
    int steps = e.getKeyCode() == KeyEvent.VK_UP ? 1 : e.getKeyCode() == KeyEvent.VK_DOWN ? -1 : 0;
    if (steps == 0 || !(e.getSource() instanceof JTextComponent)) {
      return;
    }
    JTextComponent field = (JTextComponent) e.getSource();
    field.setText(panel.adjustPrice(field.getText(), steps));
    e.consume();
  }
}
