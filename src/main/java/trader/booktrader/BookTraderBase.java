package trader.booktrader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.OrderContext;
import jclient.Permission;
import jclient.TradingClient;

import jutils.IdentitySet;

import syvivio.RequestStatus;

import trader.common.EcSlot;
import trader.common.MergedEcSlot;
import trader.common.OrderSetListener;

/**
 * Trades from the books of one contract: it keeps a slot per book (top or deep, with its toggle),
 * and tells its listeners which contracts' top and deep books are pressed. Subclasses show the
 * slots and the messages.
 */
public abstract class BookTraderBase implements Permission {
	private final List<EcSlot> slots = new ArrayList<EcSlot>();
	private final List<OrderSetListener> listeners = new CopyOnWriteArrayList<OrderSetListener>();
	private OrderContext context;
	private List subscribed;
	private Set topSelection = new HashSet();
	private Set deepSelection = new HashSet();
	private boolean active = true;
	private boolean tradingEnabled = true;

	protected abstract void onError(String errMsg);

	/** The contract of the trader was replaced. */
	protected abstract void onContract(OrderContext context);

	protected abstract void onChanged();

	protected abstract void onSlotSelected(EcSlot slot);

	protected abstract void onSlotDeselected(EcSlot slot);

	protected abstract void createSlotComponent(EcSlot slot);

	public OrderContext getContext() {
		return context;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setTradingEnabled(boolean tradingEnabled) {
		this.tradingEnabled = tradingEnabled;
		onChanged();
	}

	/**
	 * Takes the books of the contract: a slot per exchange it trades on (merged for SMART), granted
	 * while the session's market data subscriptions leave room for it. The trader joins the given
	 * list of subscribed traders.
	 */
	public void subscribe(OrderContext ec, List traders) {
		if (ec == null || ec == OrderContext.NONE)
			return;
		if (!ec.isValid()) {
			onError(ec.getDisplayName());
			return;
		}
		context = ec;
		subscribed = traders;
		synchronized (traders) {
			traders.add(this);
		}
		List<String> exchanges = ec.getExchanges();
		if (!exchanges.contains(ec.getExchange()))
			exchanges.add(0, ec.getExchange());
		for (String exchange : exchanges) {
			// a book of each exchange the contract trades on; the contract's own exchange is the contract
			OrderContext book = exchange.equals(ec.getExchange()) ? ec
					: new OrderContext(ec.getConid(), ec.getSymbol(), ec.getSecType(), exchange, ec.getCurrency());
			EcSlot slot = "SMART".equals(exchange) ? new MergedEcSlot(book) : new EcSlot(book);
			boolean granted = TradingClient.instance().checkSubscription(ec.getSymbol(), null, exchange,
					ec.getCurrency(), ec.getSecType(), this) == RequestStatus.OK;
			slot.setTopGranted(granted);
			slot.setDeepGranted(granted && slot.isDeep());
			slot.setTopKnown(true);
			slot.setDeepKnown(true);
			createSlotComponent(slot);
			slots.add(slot);
			onSlotSelected(slot);
		}
		onChanged();
	}

	public void unsubscribe() {
		for (int i = 0; i < slots.size(); i++)
			onSlotDeselected(slots.get(i));
		slots.clear();
		if (subscribed != null) {
			synchronized (subscribed) {
				subscribed.remove(this);
			}
			subscribed = null;
		}
		context = null;
		refresh();
	}

	/**
	 * Shows and enables the toggles: a slot is shown once its mode is known, and can be pressed
	 * while the trader is active and trading, the slots are selectable and the book is granted.
	 * True when any slot is shown.
	 */
	public boolean update(boolean selectable, boolean readOnly) {
		boolean ready = false;
		for (int i = 0; i < slots.size(); i++) {
			EcSlot slot = slots.get(i);
			boolean granted = slot.isDeep() ? slot.isDeepGranted() : slot.isTopGranted();
			slot.setVisible(slot.isEffective());
			slot.setEnabled(active && tradingEnabled && selectable && readOnly && granted);
			if (slot.getComponent() != null) {
				slot.getComponent().setVisible(slot.isVisible());
				slot.getComponent().setEnabled(slot.isEnabled());
			}
			ready |= slot.isVisible();
		}
		return ready;
	}

	/** Tells the listeners which contexts were added to or removed from the pressed books. */
	public void refresh() {
		// the books are told apart by identity: one contract's books on several exchanges are equal contracts
		Set top = new IdentitySet();
		Set deep = new IdentitySet();
		for (int i = 0; i < slots.size(); i++) {
			slots.get(i).collectTopSlots(top);
			slots.get(i).collectDeepSlots(deep);
		}
		Set now = new IdentitySet();
		now.addAll(top);
		now.addAll(deep);
		Set before = new IdentitySet();
		before.addAll(topSelection);
		before.addAll(deepSelection);
		Set added = new IdentitySet();
		added.addAll(now);
		added.removeAll(before);
		Set removed = new IdentitySet();
		removed.addAll(before);
		removed.removeAll(now);
		topSelection = top;
		deepSelection = deep;
		if (added.isEmpty() && removed.isEmpty())
			return;
		for (OrderSetListener l : listeners)
			l.onSelectionChanged(context, added, removed, this);
	}

	public void addListener(OrderSetListener l) {
		listeners.add(l);
	}

	public void removeListener(OrderSetListener l) {
		listeners.remove(l);
	}

	public void release() {
		listeners.clear();
	}
}
