package jfa.profiles;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The allocation profiles of an advisor account.
 */
public class AllocationProfileSet extends ArrayList {
	private static final long serialVersionUID = 1L;

	/** The profile with this name, or null. */
	public AllocationProfile find(String name) {
		for (Iterator it = iterator(); it.hasNext();) {
			AllocationProfile p = (AllocationProfile) it.next();
			if (p.getName() != null && p.getName().equals(name)) {
				return p;
			}
		}
		return null;
	}
}
