package trader.order.entry;

import jclient.FixOrder;
import jclient.OrderContext;
import jclient.TradingClient;

/**
 * What a section of the order ticket reaches through its host: the session, the order being
 * entered, its contract and the ticket's entry model.
 */
public interface OrderEntryHost {
	TradingClient getClient();

	FixOrder getFixOrder();

	OrderContext getContext();

	OrderEntryModel getEntryModel();
}
