package com.ib.chart.gui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import trader.action.MethodAction;

/**
 * Keeps the "compare to index" link of a chart settings toolbar enabled as its action is.
 */
class CompareActionPropertyListener implements PropertyChangeListener
{
  final ChartSettingsToolbar toolbar;
  final MethodAction action;

  CompareActionPropertyListener(final ChartSettingsToolbar settingsToolbar, final MethodAction compareAction)
  {
    toolbar = settingsToolbar;
    action = compareAction;
  }

  public void propertyChange(PropertyChangeEvent event)
  {
    if("enabled".equals(event.getPropertyName()))
    {
      ChartSettingsToolbar.getCompareToIndexPane(toolbar).setEnabled(action.isEnabled());
    }
  }
}
