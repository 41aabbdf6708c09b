package feature.rss.styled;

import javax.swing.SwingUtilities;

import jclient.ItemListener;
import jclient.OrderContext;

/** Waits until the feed of a row gets its item, then shows the row. */
class RowListener implements ItemListener
{
  RowListener(NewsFeedsPanel owner, SourcePanel row)
  {
    this.owner = owner;
    this.row = row;
  }

  public void itemChanged(final Object item)
  {
    if (!(item instanceof OrderContext))
      return;
    row.getSource().removeListener(this);
    SwingUtilities.invokeLater(new Runnable() {
      public void run()
      {
        row.setItem((OrderContext) item);
        NewsFeedsPanel.showRow(owner, row);
      }
    });
  }

  final NewsFeedsPanel owner;
  final SourcePanel row;
}
