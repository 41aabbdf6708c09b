package belvalio;

import java.util.Calendar;
import java.util.Date;

import jclient.ShortSaleSlot;

import jxmlable.DontObfuscate;

/**
 * The short-sale locate of one symbol for the trading day: the slot it was made for (location,
 * source and hedge type), the shares requested and the shares of it taken by live orders.
 * A locate holds for the day it was made on only.
 */
public class ShortSaleSetting implements DontObfuscate {

	/** Stands for "no setting": nothing requested, nothing available. */
	public static final ShortSaleSetting NULL = new ShortSaleSetting( new ShortSaleSlot());

	private ShortSaleSlot m_slot;
	private int m_requestedSize;
	private int m_locatedSize;
	private boolean m_locateReturned;
	private Date m_created = new Date();

	public ShortSaleSetting() {
	}

	public ShortSaleSetting(ShortSaleSlot slot) {
		m_slot = slot;
	}

	public ShortSaleSlot getSlot() {
		return m_slot;
	}

	public int getRequestedSize() {
		return m_requestedSize;
	}

	public void setRequestedSize(int size) {
		m_requestedSize = size;
	}

	public int getLocatedSize() {
		return m_locatedSize;
	}

	public void setLocatedSize(int size) {
		m_locatedSize = size;
	}

	/** Requested shares not yet taken by live orders (negative when more are taken). */
	public int getAvailableSize() {
		return m_requestedSize - m_locatedSize;
	}

	public boolean getLocateReturned() {
		return m_locateReturned;
	}

	public void setLocateReturned(boolean returned) {
		m_locateReturned = returned;
	}

	/** The fewest shares an order may locate: those already taken. */
	public int getLowerLimit() {
		return m_locatedSize;
	}

	/** The most shares available without a new locate. */
	public int getUpperLimit() {
		return m_requestedSize;
	}

	/** Made on an earlier day than today. */
	public boolean isExpired() {
		if (m_created == null) {
			return true;
		}
		Calendar made = Calendar.getInstance();
		made.setTime( m_created);
		Calendar now = Calendar.getInstance();
		return made.get( Calendar.YEAR) != now.get( Calendar.YEAR)
			|| made.get( Calendar.DAY_OF_YEAR) != now.get( Calendar.DAY_OF_YEAR);
	}
}
