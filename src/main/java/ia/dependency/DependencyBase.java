package ia.dependency;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A store of values kept by key, filled by store(...) from the server's data, whose listeners hear
 * of every stored key (subscribe) or of the keys they asked for (subscribeAll).
 */
public abstract class DependencyBase {

	private final Set allListeners = new HashSet();
	private final Map keyListeners = new HashMap(); // key -> Set of ChangeListener2

	private long expiry = 0L;
	private int capacity = Integer.MAX_VALUE;
	private long timeout = 0L;

	/**
	 * How long (minutes) stored values stay valid.
	 */
	public void setExpiry(long expiry) {
		this.expiry = expiry;
	}

	public long getExpiry() {
		return expiry;
	}

	/**
	 * How many data lists are kept.
	 */
	public void setCapacity(int capacity) {
		this.capacity = capacity;
	}

	public int getCapacity() {
		return capacity;
	}

	/**
	 * How long (ms) a request may take.
	 */
	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}

	public long getTimeout() {
		return timeout;
	}

	protected abstract String getName();

	/**
	 * Takes a list of data items from the server into the store.
	 */
	protected abstract void store(List data);

	/**
	 * The stored value of a key, or null.
	 */
	public abstract Object get(Object key);

	public synchronized void subscribe(ChangeListener2 listener) {
		allListeners.add(listener);
	}

	/**
	 * Listens to the given keys; a key that already has a value is reported at once.
	 */
	public void subscribeAll(Set keys, ChangeListener2 listener) {
		List ready = new ArrayList();
		synchronized (this) {
			for (Iterator it = keys.iterator(); it.hasNext();) {
				Object key = it.next();
				Set set = (Set) keyListeners.get(key);
				if (set == null) {
					set = new HashSet();
					keyListeners.put(key, set);
				}
				set.add(listener);
				if (get(key) != null) {
					ready.add(key);
				}
			}
		}
		for (Iterator it = ready.iterator(); it.hasNext();) {
			Object key = it.next();
			listener.onUpdate(key, get(key));
		}
	}

	public synchronized void removeListener(ChangeListener2 listener) {
		allListeners.remove(listener);
		for (Iterator it = keyListeners.values().iterator(); it.hasNext();) {
			Set set = (Set) it.next();
			set.remove(listener);
			if (set.isEmpty()) {
				it.remove();
			}
		}
	}

	/**
	 * Tells the listeners of the key and those of all keys that it changed.
	 */
	protected void fireChanged(Object key, Object value) {
		ChangeListener2[] copy;
		synchronized (this) {
			Set set = new HashSet(allListeners);
			Set forKey = (Set) keyListeners.get(key);
			if (forKey != null) {
				set.addAll(forKey);
			}
			copy = (ChangeListener2[]) set.toArray(new ChangeListener2[set.size()]);
		}
		for (int i = 0; i < copy.length; i++) {
			copy[i].onUpdate(key, value);
		}
	}

	protected void fireFailed(Object key, String message) {
		ChangeListener2[] copy;
		synchronized (this) {
			Set forKey = (Set) keyListeners.get(key);
			copy = forKey == null ? new ChangeListener2[0] : (ChangeListener2[]) forKey.toArray(new ChangeListener2[forKey.size()]);
		}
		for (int i = 0; i < copy.length; i++) {
			copy[i].onError(key, message);
		}
	}
}
