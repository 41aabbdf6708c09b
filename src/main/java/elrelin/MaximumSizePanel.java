/*
 * Panel that reports its maximum size as its preferred size, so layouts that honour preferred size
 * give it the largest size it allows.
 */
package elrelin;

import java.awt.Dimension;

import javax.swing.JPanel;

class MaximumSizePanel extends JPanel {
  final SecDefWindow owner;

  MaximumSizePanel(SecDefWindow owner) {
    this.owner = owner;
  }

  @Override
  public Dimension getPreferredSize() {
    return super.getMaximumSize();
  }
}
