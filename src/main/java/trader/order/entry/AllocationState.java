package trader.order.entry;

import jfa.profiles.AllocationProfile;

/**
 * The allocation the ticket's order carries: the FA profile chosen, or none when a group or a
 * clearing name was chosen instead.
 */
public class AllocationState {
	private AllocationProfile profile;

	public AllocationProfile getProfile() {
		return profile;
	}

	public void setProfile(AllocationProfile profile) {
		this.profile = profile;
	}
}
