package pelbetec.privatehk;

import feature.hedgesvc.HedgeCallback;
import feature.hedgesvc.HedgeError;
import feature.hedgesvc.HedgeSession;

/**
 * Writes hedge session callbacks to the owning action's output.
 */
class HedgeStatusListener implements HedgeCallback {
	final private PrivateHotkeyAction owner;

	HedgeStatusListener(PrivateHotkeyAction owner) {
		this.owner = owner;
	}
	

	public void onReady(HedgeSession df) {
		owner.getOutput().write("Ready:"
												   + df.getAccount().getName());;
	}

	/**
	 * With debugMode off, a null session gives an empty account name instead of a lookup.
	 */
	public void onError(HedgeSession df, HedgeError disclaimer) {
		String name;
		if (PrivateHotkeyAction.debugMode == false && df == null)
			name = "";
		else
			name = df.getAccount().getName();
		owner.getOutput().write("Error:"
				+ name
                                            + " Error:" + disclaimer);;
	}
	
};
