package brabeto;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

import jalrotor.AccountType;

import calvarel.ia.PortfolioIf;

import portfolio.PortfolioEvent;

/**
 * An analysis portfolio: named positions (conid and quantity) with the listeners told of each
 * change. The account portfolios are real; what-if portfolios may be loaded from and saved to a
 * file.
 */
public class PortfolioModel implements PortfolioIf {

	private String name;
	private final boolean real;
	private final boolean accountSpecific;
	private final Map positions = new LinkedHashMap(); // Integer conid -> Position2
	private final EventListenerList listeners = new EventListenerList();
	private File file = null;
	private int portfolioType = 0;

	/**
	 * The real portfolio of an account.
	 */
	public PortfolioModel(AccountType type) {
		this(type.name(), true, type != AccountType.PRIMARY);
	}

	protected PortfolioModel(String name, boolean real, boolean accountSpecific) {
		this.name = name;
		this.real = real;
		this.accountSpecific = accountSpecific;
	}

	public synchronized String getName() {
		return name;
	}

	public synchronized void setName(String name) {
		this.name = name;
		fire(PortfolioEvent.RENAMED, null);
	}

	public boolean isReal() {
		return real;
	}

	public boolean isAccountSpecific() {
		return accountSpecific;
	}

	public synchronized boolean isActive() {
		return !positions.isEmpty();
	}

	public synchronized File getFile() {
		return file;
	}

	public synchronized void setFile(File file) {
		this.file = file;
	}

	public synchronized int getPortfolioType() {
		return portfolioType;
	}

	public void setPortfolioType(int portfolioType) {
		synchronized (this) {
			this.portfolioType = portfolioType;
		}
		fire(PortfolioEvent.RESET, null);
	}

	//--------------------------------
	// positions
	//--------------------------------

	public synchronized Position2 getPosition(int conid) {
		return (Position2) positions.get(Integer.valueOf(conid));
	}

	public synchronized boolean contains(int conid) {
		return positions.containsKey(Integer.valueOf(conid));
	}

	/**
	 * The contract of a position held here, null when none is held or the session does not know
	 * the contract.
	 */
	public jclient.OrderContext getContext(int conid) {
		return contains(conid) ? jclient.TradingClient.getInstance().getContractCache().find(conid) : null;
	}

	public void addPosition(Position position) {
		Position2 p = held(position);
		synchronized (this) {
			positions.put(Integer.valueOf(p.getConid()), p);
		}
		fire(PortfolioEvent.ADDED, p);
	}

	public void updatePosition(Position position) {
		Position2 p = held(position);
		synchronized (this) {
			positions.put(Integer.valueOf(p.getConid()), p);
		}
		fire(PortfolioEvent.UPDATED, p);
	}

	/**
	 * The position as this portfolio holds it: a plain position takes the place of the one held
	 * for its contract.
	 */
	private Position2 held(Position position) {
		return position instanceof Position2 ? (Position2) position : new Position2(position.getSymbol(), position.getQuantity());
	}

	/**
	 * Adds the position, or sets the quantity of the one held.
	 */
	public void setPosition(Position position) {
		Position2 held = getPosition(position.getSymbol());
		if (held == null) {
			addPosition(new Position2(position.getSymbol(), position.getQuantity()));
		} else {
			held.setQuantity(position.getQuantity());
			updatePosition(held);
		}
	}

	/**
	 * Sets the quantity of the contract's position, adding one if none is held.
	 */
	public void setPosition(int conid, double quantity) {
		setPosition(new Position2(conid, quantity));
	}

	public void removePosition(Position position) {
		Position2 removed;
		synchronized (this) {
			removed = position == null ? null : (Position2) positions.remove(Integer.valueOf(position.getSymbol()));
		}
		if (removed != null) {
			fire(PortfolioEvent.REMOVED, removed);
		}
	}

	/**
	 * Adds a contract entry (as a position of its quantity).
	 */
	public void add(PositionEntry entry) {
		Position2 held = getPosition(entry.getConid());
		if (held == null) {
			addPosition(new Position2(entry.getConid(), entry.getSize()));
		}
	}

	public void clearPositions() {
		synchronized (this) {
			positions.clear();
		}
		fire(PortfolioEvent.RESET, null);
	}

	/**
	 * The positions held in a quantity.
	 */
	public synchronized Iterator positionIterator() {
		List active = new ArrayList();
		for (Iterator it = positions.values().iterator(); it.hasNext();) {
			Position2 p = (Position2) it.next();
			if (p.isActive() || !real) {
				active.add(p);
			}
		}
		return active.iterator();
	}

	public Iterator<Position2> positions() {
		return positionIterator();
	}

	/**
	 * All positions, also those without a quantity.
	 */
	public synchronized Iterator allPositionIterator() {
		return new ArrayList(positions.values()).iterator();
	}

	/**
	 * The positions as contract entries.
	 */
	public synchronized List getPositions() {
		List result = new ArrayList();
		for (Iterator it = positions.values().iterator(); it.hasNext();) {
			Position2 p = (Position2) it.next();
			result.add(new PositionEntry(p.getConid(), p.getQuantity()));
		}
		return result;
	}

	public Iterator positionEntries() {
		return getPositions().iterator();
	}

	//--------------------------------
	// listeners
	//--------------------------------

	public void addPortfolioListener(ChangeListener listener) {
		listeners.add(ChangeListener.class, listener);
	}

	public void removePortfolioListener(ChangeListener listener) {
		listeners.remove(ChangeListener.class, listener);
	}

	public void removeListener(ChangeListener listener) {
		removePortfolioListener(listener);
	}

	/**
	 * Tells one listener of every position, as if each had just been added.
	 */
	public void firePositionsTo(ChangeListener listener) {
		for (Iterator it = allPositionIterator(); it.hasNext();) {
			listener.stateChanged(new PortfolioEvent(this, PortfolioEvent.ADDED, (Position2) it.next()));
		}
	}

	protected void fire(int type, Position2 position) {
		ChangeEvent event = new PortfolioEvent(this, type, position);
		ChangeListener[] all = listeners.getListeners(ChangeListener.class);
		for (int i = 0; i < all.length; i++) {
			all[i].stateChanged(event);
		}
	}

	public String toString() {
		return getName();
	}
}
