package feature.ctt;

import jclient.record.RecordListener;

/**
 * Record listener holding its CttOrderContext; it adds no callbacks of its own.
 */
class QuoteRecordListener implements RecordListener
{
	QuoteRecordListener(CttOrderContext cttorderstate)
	{
		owner = cttorderstate;
	}

	final CttOrderContext owner;
}
