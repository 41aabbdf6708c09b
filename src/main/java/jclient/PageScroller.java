package jclient;

import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * Takes the pages of rows of a scrolling table as they arrive and loads them on the event thread.
 */
class PageScroller
{
		final DefaultTableModel owner;

		PageScroller( DefaultTableModel owner)
		{
			this.owner = owner;
		}

		void onPage( jfix.PageData page)
		{
			SwingUtilities.invokeLater( new LoadTask( this, page));
		}
}
