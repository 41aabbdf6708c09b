package com.ib.chart.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextPane;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import com.ib.chart.ChartHost;

import ji18n.Language;
import jfix.PositionType2;

/**
 * Popup under the "compare to index" link: None, then each index graph of the chart. A choice is
 * stored as the chart's compare index (0 for none, else 1 + the graph's place in the list) and the
 * chart refreshed.
 */
class CompareToIndexPopup
{
  private CompareToIndexPopup()
  {
  }

  static void show(final JTextPane pane, final ChartHost chart)
  {
    final TwsChartSettings settings = chart.getTwsSettings();
    List names = new ArrayList();
    names.add(Language.translate("None"));
    for(Iterator it = settings.getGraphs().values().iterator(); it.hasNext();)
    {
      TwsGraphSettings g = (TwsGraphSettings) it.next();
      if(g.getPositionType() == PositionType2.INDEX)
      {
        names.add(g.getName());
      }
    }
    JPopupMenu menu = new JPopupMenu();
    for(int i = 0; i < names.size(); i++)
    {
      final int index = i;
      JMenuItem item = new JMenuItem(String.valueOf(names.get(i)));
      item.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          settings.setCompareIndex(index);
          chart.getChartComponent().refresh();
        }
      });
      menu.add(item);
    }
    menu.show(pane, 0, pane.getHeight());
  }
}
