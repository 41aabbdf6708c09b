package trader.common;

import java.util.Observable;
import java.util.Observer;

/**
 * Takes the data source's active and selectable state into the quote panel, shows or hides it and
 * schedules its refresh.
 */
class DataSourceObserver implements Observer
{
	final QuotePanel panel;

	DataSourceObserver(QuotePanel panel)
	{
		this.panel = panel;
	}

	public void update(Observable o, Object arg)
	{
		QuoteDataSource ds = QuotePanel.dataSourceOf(panel);
		panel.active = ds.isActive();
		panel.selectable = ds.isSelectable();
		panel.setVisible(panel.active);
		QuotePanel.startRefreshTimerOf(panel);
	}
}
