package jalrorio.order;

import java.util.HashMap;
import java.util.Map;

import jclient.ShortSaleSlot;

/**
 * The short sale slots of each leg of a combo order, by account, and the allocation details sent
 * with the order.
 */
public class ComboAllocation {

	private final Map slotsByAccount = new HashMap();
	private final String details;

	public ComboAllocation(String details) {
		this.details = details;
	}

	public String getDetails() {
		return details;
	}

	public synchronized void setSlots(String account, ShortSaleSlot[] slots) {
		slotsByAccount.put(account, slots);
	}

	/**
	 * The slots of the account, one per leg (null for a leg without one); none gives an empty array.
	 */
	public synchronized ShortSaleSlot[] getSlots(String account) {
		ShortSaleSlot[] slots = (ShortSaleSlot[]) slotsByAccount.get(account);
		return slots == null ? new ShortSaleSlot[0] : slots;
	}
}
