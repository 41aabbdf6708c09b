package trader.common;

import java.util.ArrayList;
import java.util.List;

import jclient.ClientWindow;

/**
 * Keeps track of the open windows of one kind (charts, books, ...): it hands them to filters and
 * callbacks in the order they were registered, and knows the host new windows open in.
 */
public class WindowRegistry {
	/** The registry takes windows and answers lookups. */
	public static final int ACTIVE = 1;

	private final List windows = new ArrayList();
	private final WindowHost host;
	private int state = ACTIVE;

	public WindowRegistry(WindowHost host) {
		this.host = host;
	}

	public WindowRegistry() {
		this(null);
	}

	public WindowHost getHost() {
		return host;
	}

	public int getState() {
		return state;
	}

	public synchronized void register(ClientWindow window) {
		if (window != null && !windows.contains(window))
			windows.add(window);
	}

	public synchronized void unregister(ClientWindow window) {
		windows.remove(window);
	}

	/** The first registered window the filter accepts, or null. */
	public ClientWindow find(SlotFilter filter) {
		Object[] all = snapshot();
		for (int i = 0; i < all.length; i++) {
			ClientWindow window = (ClientWindow) all[i];
			if (filter.accepts(window))
				return window;
		}
		return null;
	}

	/** Runs the callback on every registered window. */
	public void applyToAll(WindowCallback callback) {
		Object[] all = snapshot();
		for (int i = 0; i < all.length; i++)
			callback.apply((ClientWindow) all[i]);
	}

	private synchronized Object[] snapshot() {
		return windows.toArray();
	}
}
