/*
 * Record listener that only keeps a reference to its CttOrderContext.
 */
package feature.ctt;

import jclient.record.RecordListener;

class OrderRecordListener implements RecordListener
{

	OrderRecordListener(CttOrderContext context)
	{
		owner = context;
	}

	final CttOrderContext owner;
}
