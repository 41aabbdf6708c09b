/*
 * Runnable for after a page loads: it shows the page's help, then refreshes the order list of the
 * registry's order model.
 */
package jclient;

class PostLoadTask implements Runnable
{
	final TraderPage page;

	PostLoadTask(TraderPage ttPage)
	{
		page = ttPage;
	}

	public void run()
	{
		TraderPage.showHelp( page);

		trader.tab.TabRegistry.getInstance().getOrderModel().getOrderList().refresh( true);
	}
}
