package com.ib.chart.gui;

import javax.swing.BoxLayout;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A label (or link) and the component it belongs to, side by side, for the chart settings
 * toolbar.
 */
class LabeledPanel extends JPanel
{
  private static final long serialVersionUID = 1L;

  LabeledPanel(final JComponent label, final JComponent component)
  {
    setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
    setOpaque(false);
    add(label);
    add(Box.createHorizontalStrut(4));
    add(component);
  }
}
