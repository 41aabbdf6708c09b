/*
 * Runnable that, when run, loads the given page data through PageLoader into the owner of the page
 * scroller it was built with.
 */
package jclient;

class LoadTask implements Runnable
{
		final jfix.PageData page;
		final PageScroller scroller;

		LoadTask( PageScroller scroller, jfix.PageData page)
		{
			this.scroller = scroller;
			this.page = page;
		}

		public void run()
		{
			PageLoader.load( scroller.owner, page);
		}
}
