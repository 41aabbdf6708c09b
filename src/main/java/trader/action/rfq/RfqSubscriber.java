package trader.action.rfq;

import jccp.DeepData;

/**
 * Receives the quotes that answer a request for quote, one item at a time.
 */
public interface RfqSubscriber
{
	void onRfqData(DeepData data);
}
