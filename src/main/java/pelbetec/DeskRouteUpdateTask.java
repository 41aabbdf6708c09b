package pelbetec;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import jutils.Log;

/**
 * Run by the desk route updates generator of the private hotkeys each period: it asks the
 * generator (the owner) for its next desk route update message, hands it to the client as if the
 * server had sent it, and counts the update. The owner's builder and counter are its own private
 * members, reached here by name.
 */
class DeskRouteUpdateTask implements Runnable {
	final PrivateHotkeyAction owner;

	DeskRouteUpdateTask(PrivateHotkeyAction owner) {
		this.owner = owner;
	}

	public void run() {
		try {
			Method build = owner.getClass().getDeclaredMethod("buildSubscriptionMessage");
			build.setAccessible(true);
			String message = (String) build.invoke(owner);
			Log.info("Desk tree update: " + message);
			owner.getTradingClient().received(message);
			Field counter = owner.getClass().getDeclaredField("counter");
			counter.setAccessible(true);
			counter.setInt(owner, counter.getInt(owner) + 1);
		} catch (Exception e) {
			Log.error(e);
		}
	}
}
