package com.ib.chart;

/**
 * Refreshes the chart view after new data arrived.
 *
 */
class ChartRefreshTask implements Runnable {
	final ChartDataHandler owner;

	ChartRefreshTask(ChartDataHandler  dataHandler) {
		owner = dataHandler;
	}

	/**
	 * Updates backing settings.
	 */
	@Override
	public void run()
	{
		// Only an unpinned chart follows new data by setting the scroll range to the data point
		// count. A pinned chart keeps its range but is still refreshed.
		if ( owner.getSettings().getScrollModel().isPinned() == false) {
			owner.getSettings().setScrollRange( owner.getSettings().getScrollModel().getDataPointCount() );
		}

		owner.getView().refresh(false);
	}
}
