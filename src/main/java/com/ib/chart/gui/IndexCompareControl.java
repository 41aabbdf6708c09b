package com.ib.chart.gui;

import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;
import jfix.PositionType2;
import ji18n.Language;
import solleza.settings.ValueMode;

/**
 * "Compare to index" control of a chart settings toolbar: a combo of index choices (the first
 * entry empty, meaning none) and a toggle for relative comparison. Both report to a
 * ToggleActionListener, which stores the choice in the chart's settings.
 */
class IndexCompareControl extends JPanel
{
  private static final long serialVersionUID = 1L;

  final ChartSettingsToolbar toolbar;
  private final JComboBox indexCombo = new JComboBox();
  private final JToggleButton relativeToggle = new JToggleButton(Language.translate("Relative"));
  private final boolean ownList;

  /** indexes: the index names to offer; null offers the chart's index graphs, as the compare index counts them. */
  IndexCompareControl(final ChartSettingsToolbar toolbar, final List indexes)
  {
    super(new FlowLayout(FlowLayout.LEADING, 2, 0));
    this.toolbar = toolbar;
    ownList = indexes != null;
    setOpaque(false);
    DefaultComboBoxModel model = new DefaultComboBoxModel();
    model.addElement("");
    if(indexes != null)
    {
      for(int i = 0; i < indexes.size(); i++)
      {
        model.addElement(indexes.get(i));
      }
    }
    indexCombo.setModel(model);
    loadFromSettings();
    ToggleActionListener listener = new ToggleActionListener(this, toolbar);
    indexCombo.addActionListener(listener);
    relativeToggle.addActionListener(listener);
    add(indexCombo);
    add(relativeToggle);
  }

  int getSelectedIndex()
  {
    return indexCombo.getSelectedIndex();
  }

  ValueMode getComparisonMode()
  {
    return relativeToggle.isSelected() ? ValueMode.RELATIVE : ValueMode.ABSOLUTE;
  }

  private TwsChartSettings settings()
  {
    return ChartSettingsToolbar.getSettingsListener(toolbar).getChartSettings();
  }

  private void loadFromSettings()
  {
    TwsChartSettings s = settings();
    ActionListener[] listeners = indexCombo.getActionListeners();
    for(int i = 0; i < listeners.length; i++)
    {
      indexCombo.removeActionListener(listeners[i]); // loading is no choice
    }
    if(!ownList)
    {
      DefaultComboBoxModel model = new DefaultComboBoxModel(new Object[] {""});
      for(Iterator it = s.getGraphs().values().iterator(); it.hasNext();)
      {
        TwsGraphSettings g = (TwsGraphSettings) it.next();
        if(g.getPositionType() == PositionType2.INDEX)
        {
          model.addElement(g.getName());
        }
      }
      indexCombo.setModel(model);
    }
    int index = s.getCompareIndex();
    indexCombo.setSelectedIndex(index >= 0 && index < indexCombo.getItemCount() ? index : 0);
    relativeToggle.setSelected(s.getComparisonMode() == ValueMode.RELATIVE);
    for(int i = 0; i < listeners.length; i++)
    {
      indexCombo.addActionListener(listeners[i]);
    }
  }

  /** Drops the index choice, here and in the settings. */
  static void clearSelection(IndexCompareControl control)
  {
    control.settings().setCompareIndex(0);
    if(control.indexCombo.getSelectedIndex() != 0)
    {
      control.indexCombo.setSelectedIndex(0);
    }
  }

  /** Shows the settings' choice again after the show mode changed. */
  static void refreshControl(IndexCompareControl control)
  {
    control.relativeToggle.setSelected(control.settings().getComparisonMode() == ValueMode.RELATIVE);
  }

  /** Loads the control again from the chart's settings. */
  static void resetControl(IndexCompareControl control)
  {
    control.loadFromSettings();
  }
}
