package com.ib.chart.gui;

import belvalio.chart.TwsChartSettings;

import com.ib.chart.settings.gui.ChartSettingsProvider;

/**
 * Settings source of a chart settings toolbar: the settings of the toolbar's chart.
 */
class ToolbarChartSettingsProvider implements ChartSettingsProvider
{
  final ChartSettingsToolbar toolbar;

  ToolbarChartSettingsProvider(final ChartSettingsToolbar settingsToolbar)
  {
    toolbar = settingsToolbar;
  }

  public TwsChartSettings getChartSettings()
  {
    return ChartSettingsToolbar.getChart(toolbar).getTwsSettings();
  }
}
