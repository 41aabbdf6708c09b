package jclient;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * In advanced mode, a click on the rapid order panel's background puts the focus back into its
 * first field.
 */
class PanelMouseListener extends MouseAdapter {
  final RapidOrderPanel panel;

  PanelMouseListener(RapidOrderPanel panel) {
    this.panel = panel;
  }

  public void mouseClicked(MouseEvent e) {
    panel.focusFirstField();
  }
}
