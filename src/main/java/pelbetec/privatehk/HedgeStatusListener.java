/*
 * Hedge service callback that reports session readiness and errors as text through the owning
 * action's output. Each message is tagged with the session account's name.
 */
package pelbetec.privatehk;

import feature.hedgesvc.HedgeCallback;
import feature.hedgesvc.HedgeError;
import feature.hedgesvc.HedgeSession;

class HedgeStatusListener implements HedgeCallback {
	final private PrivateHotkeyAction owner;

	HedgeStatusListener(PrivateHotkeyAction owner) {
		this.owner = owner;
	}
	

	public void onReady(HedgeSession session) {
		owner.getOutput().write("Ready:"
												   + session.getAccount().getName());;
	}

	public void onError(HedgeSession session, HedgeError error) {
		String name;
		// The name is empty only when debug mode is off and no session was passed; in every other
		// case the session's account name is read.
		if (PrivateHotkeyAction.debugMode == false && session == null)
			name = "";
		else
			name = session.getAccount().getName();
		owner.getOutput().write("Error:"
				+ name
                                            + " Error:" + error);;
	}
	
};
