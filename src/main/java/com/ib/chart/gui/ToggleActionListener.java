/*
 * Copies the index compare control's state into the chart settings on each action. The comparison
 * mode is always copied, and the compare index only when one is defined; otherwise the control's
 * selection is cleared. The chart is then refreshed.
 */
package com.ib.chart.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import chart.settings.IndexSupport;

class ToggleActionListener implements ActionListener
{
  final ChartSettingsToolbar chartToolbar;
  final IndexCompareControl compareControl;

  ToggleActionListener(final IndexCompareControl indexCompareControl,
      final ChartSettingsToolbar settingsToolbar)
  {
    this.compareControl = indexCompareControl;
    chartToolbar = settingsToolbar;
  }

  public void actionPerformed(ActionEvent event)
  {
    ChartSettingsToolbar.getSettingsListener(compareControl.toolbar).getChartSettings().setComparisonMode(
          compareControl.getComparisonMode());
    boolean isIndexSet = IndexSupport.isDefined(compareControl.getSelectedIndex());

    if(isIndexSet)
    {
      ChartSettingsToolbar.getSettingsListener(compareControl.toolbar).getChartSettings().setCompareIndex(compareControl.getSelectedIndex());
    }
    else
    {
      // With no defined index, the previously set compare index is left untouched in the settings,
      // and only the control's selection is reset.
      IndexCompareControl.clearSelection(compareControl);
    }
    ChartSettingsToolbar.getChart(compareControl.toolbar).getChartComponent().refresh();
  }
}
