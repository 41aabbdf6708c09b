package trader.tab;

import java.util.Iterator;

import jclient.FixOrder;
import jclient.PageList;
import jclient.TablePageModel;
import jclient.TradingClient;

/**
 * What the pages of the client share: the orders the order pages show.
 */
public class TabRegistry {
	private static final TabRegistry INSTANCE = new TabRegistry();

	private final OrderModel orderModel = new OrderModel();

	public static TabRegistry getInstance() {
		return INSTANCE;
	}

	public OrderModel getOrderModel() {
		return orderModel;
	}

	/** The session's orders as the pages show them. */
	public static class OrderModel {
		private final OrderList orderList = new OrderList();

		public OrderList getOrderList() {
			return orderList;
		}
	}

	/** Shows the session's orders again in every page. */
	public static class OrderList {
		/** full: every row of every page is drawn again; otherwise only the rows of orders. */
		public void refresh(boolean full) {
			TradingClient client = TradingClient.getInstance();
			if (client == null)
				return;
			PageList pages = client.getPageList();
			for (int i = 0; i < pages.size(); i++) {
				TablePageModel page = pages.get(i);
				if (full) {
					page.refresh();
					continue;
				}
				for (Iterator it = client.getOrderManager().getOrders().iterator(); it.hasNext();)
					page.updateOrder((FixOrder) it.next());
			}
		}
	}
}
