package ia.dependency;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A cache of values fetched from a server in batches. Subscribing to a key whose value is not
 * cached queues the key; after the request delay the queued keys are requested in batches of
 * the batch size. Arriving values go to the key's subscribers (fireUpdate / fireUpdates);
 * a value older than the expiry time is requested again on the next subscription.
 */
public abstract class DependencyCache {

	private final Map subscribers = new HashMap();   // key -> Set of ChangeListener2
	private final Map requestTimes = new HashMap();  // key -> Long, time of the last request
	private final Set pending = new LinkedHashSet();
	private long requestDelay = 0L;
	private int batchSize = Integer.MAX_VALUE;
	private long expiryTime = Long.MAX_VALUE;
	private Timer timer = null;
	private TimerTask flushTask = null;

	protected DependencyCache() {
	}

	/**
	 * Asks the server for the values of these keys.
	 */
	protected abstract void request(List keys);

	protected abstract String getName();

	/**
	 * The cached value of a key, or null.
	 */
	public Object lookup(Object key) {
		return null;
	}

	public void setRequestDelay(long delay) {
		this.requestDelay = delay;
	}

	public void setBatchSize(int size) {
		this.batchSize = size;
	}

	public void setExpiryTime(long time) {
		this.expiryTime = time;
	}

	public void subscribe(Object key, ChangeListener2 listener) {
		Object value;
		synchronized (this) {
			Set set = (Set) subscribers.get(key);
			if (set == null) {
				set = new HashSet();
				subscribers.put(key, set);
			}
			set.add(listener);
			value = lookup(key);
			Long last = (Long) requestTimes.get(key);
			boolean expired = last == null || System.currentTimeMillis() - last.longValue() > expiryTime;
			if (value == null || expired) {
				pending.add(key);
				scheduleFlush();
			}
		}
		if (value != null) {
			listener.onUpdate(key, value);
		}
	}

	public void subscribe(Set keys, ChangeListener2 listener) {
		for (Iterator it = new ArrayList(keys).iterator(); it.hasNext();) {
			subscribe(it.next(), listener);
		}
	}

	public synchronized void unsubscribe(Object key, ChangeListener2 listener) {
		Set set = (Set) subscribers.get(key);
		if (set != null) {
			set.remove(listener);
			if (set.isEmpty()) {
				subscribers.remove(key);
				pending.remove(key);
			}
		}
	}

	public synchronized void unsubscribeAll(ChangeListener2 listener) {
		for (Iterator it = subscribers.values().iterator(); it.hasNext();) {
			Set set = (Set) it.next();
			set.remove(listener);
			if (set.isEmpty()) {
				it.remove();
			}
		}
	}

	public synchronized boolean hasSubscribers(Object key) {
		Set set = (Set) subscribers.get(key);
		return set != null && !set.isEmpty();
	}

	/**
	 * Stops the batching timer and forgets the queued keys.
	 */
	public synchronized void shutdown() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		flushTask = null;
		pending.clear();
	}

	public void fireUpdate(Object key, Object value) {
		ChangeListener2[] copy = listenersOf(key);
		for (int i = 0; i < copy.length; i++) {
			copy[i].onUpdate(key, value);
		}
	}

	public void fireUpdates(Map values) {
		for (Iterator it = values.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			fireUpdate(e.getKey(), e.getValue());
		}
	}

	protected void fireError(Object key, String error) {
		ChangeListener2[] copy = listenersOf(key);
		for (int i = 0; i < copy.length; i++) {
			copy[i].onError(key, error);
		}
	}

	private synchronized ChangeListener2[] listenersOf(Object key) {
		Set set = (Set) subscribers.get(key);
		return set == null ? new ChangeListener2[0] : (ChangeListener2[]) set.toArray(new ChangeListener2[set.size()]);
	}

	private void scheduleFlush() {
		if (flushTask != null) {
			return;
		}
		if (timer == null) {
			timer = new Timer(getName() + "-requests", true);
		}
		flushTask = new TimerTask() {
			public void run() {
				flush();
			}
		};
		timer.schedule(flushTask, requestDelay);
	}

	/**
	 * Requests the queued keys in batches.
	 */
	protected void flush() {
		List keys;
		synchronized (this) {
			flushTask = null;
			keys = new ArrayList(pending);
			pending.clear();
			Long now = Long.valueOf(System.currentTimeMillis());
			for (Iterator it = keys.iterator(); it.hasNext();) {
				requestTimes.put(it.next(), now);
			}
		}
		for (int i = 0; i < keys.size(); i += batchSize) {
			request(new ArrayList(keys.subList(i, Math.min(keys.size(), i + batchSize))));
		}
	}
}
