package jalrotor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import brabeto.PositionEntry;

/**
 * Data the account window keeps for the client: the flagged position of each symbol, and the
 * latest account values, which go on to the account listeners as they arrive.
 */
public class AccountData {

	public static final AccountData INSTANCE = new AccountData();

	/**
	 * The flagged position of each symbol.
	 */
	public static class PositionTable {
		private final Map bySymbol = new HashMap();

		public synchronized PositionEntry positionFor(String symbol) {
			return (PositionEntry) bySymbol.get(symbol);
		}

		public synchronized void setPosition(String symbol, PositionEntry position) {
			bySymbol.put(symbol, position);
		}
	}

	private final PositionTable positions = new PositionTable();

	public PositionTable positions() {
		return positions;
	}

	private static final String NET_LIQUIDATION = "NetLiquidation";

	private final List listeners = new CopyOnWriteArrayList();
	private final Map values = new HashMap();

	public void addListener(AccountListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(AccountListener listener) {
		listeners.remove(listener);
	}

	/** Keeps the update's values and hands it to the listeners. */
	public void fireAccountUpdate(AccountUpdate update) {
		AccountValue[] all = update.getValues();
		synchronized (values) {
			for (int i = 0; i < all.length; i++) {
				values.put(all[i].getTag(), all[i]);
			}
		}
		for (Object l : listeners) {
			((AccountListener) l).onAccountUpdate(update);
		}
	}

	public void firePositionUpdate(AccountValue value, boolean last) {
		for (Object l : listeners) {
			((AccountListener) l).onPositionUpdate(value, last);
		}
	}

	public void fireOrderStatus(OrderStatus status, OrderDetails details) {
		for (Object l : listeners) {
			((AccountListener) l).onOrderStatus(status, details);
		}
	}

	/**
	 * An account values message of the server (35=U, 6040=73): the account in 1, its currency in
	 * 15 and "tag=value" pairs separated by ';' in 58. The values go to the listeners, the account
	 * summary subscribers and the session's current account.
	 */
	public void received(jfix.FixMessage message, jclient.AccountModel accounts) {
		List<AccountValue> list = new java.util.ArrayList<AccountValue>();
		for (String pair : String.valueOf(message.get(58)).split(";")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				list.add(new AccountValue(message.get(1), pair.substring(0, eq), pair.substring(eq + 1), message.get(15)));
			}
		}
		AccountValue[] all = list.toArray(new AccountValue[list.size()]);
		trader.cm.CompressedAccount current = accounts.getCurrentAccount();
		for (int i = 0; current != null && i < all.length; i++) {
			if (current.getAccountId().equals(all[i].getAccount())) {
				current.update(all[i]);
			}
		}
		fireAccountUpdate(new AccountUpdate(message.get(1), all));
		jalrotor.summary.AccountSummary.INSTANCE.publish(all);
	}

	/** The latest value of each tag. */
	public AccountValue[] getValues() {
		synchronized (values) {
			return (AccountValue[]) values.values().toArray(new AccountValue[values.size()]);
		}
	}

	/** The latest value of a tag, null before one came. */
	public AccountValue getValue(String tag) {
		synchronized (values) {
			return (AccountValue) values.get(tag);
		}
	}

	/** The latest net liquidation value; Double.MAX_VALUE while none came or it is not a number. */
	public double getNetLiquidation() {
		AccountValue v = getValue(NET_LIQUIDATION);
		if (v == null || v.getValue() == null) {
			return Double.MAX_VALUE;
		}
		try {
			return Double.parseDouble(v.getValue().replace(",", ""));
		} catch (NumberFormatException e) {
			return Double.MAX_VALUE;
		}
	}
}
