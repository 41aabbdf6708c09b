package com.ib.chart.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener of the "compare to index" link of a chart settings toolbar: opens the index choice.
 */
class CompareIndexLinkListener implements ActionListener
{
  final ChartSettingsToolbar toolbar;

  CompareIndexLinkListener(final ChartSettingsToolbar settingsToolbar)
  {
    toolbar = settingsToolbar;
  }

  public void actionPerformed(ActionEvent event)
  {
    ChartSettingsToolbar.refreshIndexPaneFor(toolbar);
  }
}
