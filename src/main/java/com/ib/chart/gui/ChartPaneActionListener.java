/*
 * Handles a click on the toolbar's status link by asking the toolbar to move the main graphs to a
 * neighbouring time frame; only when that change applies does it refresh the chart.
 */
package com.ib.chart.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChartPaneActionListener implements ActionListener
{
  final ChartSettingsToolbar toolbar;

  ChartPaneActionListener(final ChartSettingsToolbar settingsToolbar)
  {
    toolbar = settingsToolbar;
  }

  public void actionPerformed(ActionEvent event)
  {
    if(!ChartSettingsToolbar.applyTimePeriodFor(toolbar))
    {
      return;
    }
    ChartSettingsToolbar.getChart(toolbar).getChartComponent().refresh();
    // This runs after applyTimePeriod has set historical mode on, so the final state leaves
    // historical mode off.
    ChartSettingsToolbar.getSettingsListener(toolbar).getChartSettings().setHistoricalMode(false);
  }
}
