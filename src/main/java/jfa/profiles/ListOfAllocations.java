package jfa.profiles;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The account shares of a profile.
 */
public class ListOfAllocations extends ArrayList {
	private static final long serialVersionUID = 1L;

	public boolean add(Allocation a) {
		return super.add(a);
	}

	/** Sum of the amounts. */
	public double getTotal() {
		double t = 0;
		for (Iterator it = iterator(); it.hasNext();) {
			t += ((Allocation) it.next()).getAmount();
		}
		return t;
	}

	/**
	 * The list with empty accounts replaced by the fallback allocation; the profile name and the
	 * clearing source are kept for the caller.
	 */
	public ListOfAllocations resolve(Object context, String profileName, Object clearing, Allocation fallback) {
		ListOfAllocations out = new ListOfAllocations();
		for (Iterator it = iterator(); it.hasNext();) {
			Allocation a = (Allocation) it.next();
			out.add(a.getAccount() == null || a.getAccount().length() == 0 ? fallback : a);
		}
		return out;
	}
}
