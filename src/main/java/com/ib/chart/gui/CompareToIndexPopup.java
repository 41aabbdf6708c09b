package com.ib.chart.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import com.ib.chart.ChartHost;

import elrelin.SecDef;
import index.IndexBase;
import index.IndexLoadStates;
import index.IndexInfo;
import index.IndexListener;
import index.IndexManager;
import jclient.OrderContext;

import ji18n.Language;
import jfix.PositionType2;

/**
 * Popup under the "compare to index" link: None, then each index graph of the chart. A choice is
 * stored as the chart's compare index (0 for none, else 1 + the graph's place in the list) and the
 * chart refreshed. Below them the server's indexes (index.IndexManager's list, asked for at the
 * first use): one chosen is added to the chart as a graph and compared to.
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
          chosen(pane, chart);
        }
      });
      menu.add(item);
    }
    menu.addSeparator();
    final IndexManager indexes = IndexManager.getInstance();
    if(indexes.getStatus() != IndexLoadStates.STATUS.SUCCESS)
    {
      JMenuItem loading = new JMenuItem(Language.translate("Loading") + " " + indexes.getProgress() + "%");
      loading.setEnabled(false);
      menu.add(loading);
      final IndexListener listener = new IndexListener()
      {
        public void indexChanged(IndexBase source)
        {
          if(indexes.getStatus() == IndexLoadStates.STATUS.SUCCESS)
          {
            indexes.detach(this);
            // the list came while the popup was open: shown again with it
            SwingUtilities.invokeLater(new Runnable()
            {
              public void run()
              {
                if(menu.isVisible())
                {
                  menu.setVisible(false);
                  show(pane, chart);
                }
              }
            });
          }
        }
      };
      indexes.subscribe(listener);
      menu.addPopupMenuListener(new PopupMenuListener()
      {
        public void popupMenuWillBecomeVisible(PopupMenuEvent e)
        {
        }

        public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
        {
          indexes.detach(listener);
        }

        public void popupMenuCanceled(PopupMenuEvent e)
        {
        }
      });
    }
    for(Iterator it = new ArrayList(indexes.getIndexes()).iterator(); it.hasNext();)
    {
      IndexInfo info = (IndexInfo) it.next();
      final SecDef def = info.getSecDef();
      final int place = names.size();
      JMenuItem item = new JMenuItem(info + "  " + info.getDescription());
      item.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          chart.getChartPanel().getActiveChart().add(new OrderContext(def.getConid(), def.getSymbol(), PositionType2.INDEX, def.getExchange(), def.getCurrency()));
          settings.setCompareIndex(place);
          chosen(pane, chart);
        }
      });
      menu.add(item);
    }
    menu.show(pane, 0, pane.getHeight());
  }

  /** The chart drawn with the choice (its index loaded first), the toolbar's compare control showing it. */
  private static void chosen(JTextPane pane, ChartHost chart)
  {
    chart.getChartComponent().refresh();
    ((ChartSettingsToolbar) SwingUtilities.getAncestorOfClass(ChartSettingsToolbar.class, pane)).updatePanelVisibility();
  }
}
