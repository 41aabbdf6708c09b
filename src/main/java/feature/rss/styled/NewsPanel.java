package feature.rss.styled;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import jclient.OrderContext;

/**
 * News table of one contract (its key) with a date filter selector above it. A change of the
 * selected filter is applied to the table; a change of the contract refreshes it.
 */
public class NewsPanel extends JPanel
{
  /** The date filter combo: the filter picked and the one the table applies. */
  class FilterSelector extends JComboBox
  {
    FilterSelector()
    {
      super(DateFilter.VALUES);
      insertItemAt(DateFilter.NONE, 0);
      setSelectedItem(DateFilter.NONE);
    }

    DateFilter getSelectedFilter()
    {
      return (DateFilter) getSelectedItem();
    }

    DateFilter getAppliedFilter()
    {
      return model.getFilter();
    }

    void applyFilter(DateFilter filter)
    {
      model.setFilter(filter);
    }
  }

  /** Refreshes the table when the contract shown under the key changed. */
  class Updater
  {
    void update(Object newsKey, OrderContext contract)
    {
      if (newsKey != null && contract != null && newsKey.equals(contract.getContractKey()))
        model.refresh();
    }
  }

  private final NewsTableModel model = NewsTableModel.create();
  private final FilterSelector filterSelector = new FilterSelector();
  private final Updater updater = new Updater();
  private final Object key;

  public NewsPanel(Object key)
  {
    super(new BorderLayout());
    this.key = key;
    filterSelector.addActionListener(e -> new FilterUpdater(this).run());
    add(filterSelector, BorderLayout.NORTH);
    add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
  }

  static FilterSelector getFilterSelector(NewsPanel panel)
  {
    return panel.filterSelector;
  }

  static Updater getUpdater(NewsPanel panel)
  {
    return panel.updater;
  }

  static Object getKey(NewsPanel panel)
  {
    return panel.key;
  }
}
