package com.ib.chart.gui;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

import trader.action.MethodAction;

/**
 * East end of a chart settings toolbar: a flat button for the chart's toolbar action.
 */
class ToolbarActionPanel extends JPanel
{
  private static final long serialVersionUID = 1L;

  ToolbarActionPanel(final MethodAction action)
  {
    super(new FlowLayout(FlowLayout.TRAILING, 2, 0));
    setOpaque(false);
    if(action != null)
    {
      JButton button = new JButton(action);
      button.setFocusable(false);
      button.setBorderPainted(false);
      button.setContentAreaFilled(false);
      add(button);
    }
  }
}
