package jclient;

class SortRefreshTask implements Runnable
{
	final CustomTable table;

	SortRefreshTask(CustomTable table)
	{
		this.table = table;
	}

	/**
	 * With controlFlag set, this resorts only while the sort guard is active. Otherwise it resorts
	 * only when the guard is inactive and sorting is enabled.
	 */
	public void run()
	{
		boolean controlFlag = TradingClient.controlFlag;
		boolean check = CustomTable.getSortGuard( table).isActive();
		if (!controlFlag)
		{
			// no sort while the guard is active or sorting is disabled
			if (check)
			{
				return;
			}
			check = table.sortingEnabled();
		}
		if (check)
		{
			table.pageSorter().resort( true);
		}
	}
}
