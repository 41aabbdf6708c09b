package com.ib.chart.gui;

import belvalio.chart.TwsGraphSettings;

import com.ib.chart.settings.gui.GraphSettingsProvider;

/**
 * Graph settings source of a chart settings toolbar: the main graph of the toolbar's chart.
 */
class ToolbarGraphSettingsProvider implements GraphSettingsProvider
{
  final ChartSettingsToolbar toolbar;

  ToolbarGraphSettingsProvider(final ChartSettingsToolbar settingsToolbar)
  {
    toolbar = settingsToolbar;
  }

  public TwsGraphSettings getGraphSettings()
  {
    return ChartSettingsToolbar.getChart(toolbar).getTwsSettings().getMainGraph();
  }
}
