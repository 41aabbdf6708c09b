package app.dependency;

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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import jutils.Log;

/**
 * Fetches values by key from a server in batches for its owners: the keys an owner registers and
 * that are not cached are queued, and after the batch delay they are requested in batches of at
 * most the maximum size on the factory's own thread. Answers (onResults) and failures (onFailure)
 * end the keys' pending state.
 */
public abstract class DependencyFactory {

	private final Map registrations = new HashMap(); // owner -> Set of keys
	private final Set pending = new LinkedHashSet();
	private final Set queue = new LinkedHashSet();
	private long batchDelay = 0L;
	private int maxBatchSize = Integer.MAX_VALUE;
	private ExecutorService executor = null;
	private Timer timer = null;
	private TimerTask flushTask = null;

	/**
	 * Asks the server for the values of the keys.
	 */
	protected abstract void requestBatch(List keys);

	protected abstract String getName();

	/**
	 * The cached value of a key, or null.
	 */
	public Object getCached(Object key) {
		return null;
	}

	public synchronized void setBatchDelay(long delay) {
		this.batchDelay = delay;
	}

	public synchronized void setMaxBatchSize(int size) {
		this.maxBatchSize = Math.max(1, size);
	}

	/**
	 * The keys an owner needs; those without a value are requested.
	 */
	public synchronized void register(Set keys, Object owner) {
		Set own = (Set) registrations.get(owner);
		if (own == null) {
			own = new HashSet();
			registrations.put(owner, own);
		}
		own.addAll(keys);
		for (Iterator it = keys.iterator(); it.hasNext();) {
			Object key = it.next();
			if (getCached(key) == null && !pending.contains(key)) {
				queue.add(key);
			}
		}
		scheduleFlush();
	}

	public synchronized void unregister(Object owner) {
		registrations.remove(owner);
	}

	/**
	 * Forgets the requests of the keys no owner needs any more.
	 */
	public synchronized void release(Set keys) {
		for (Iterator it = keys.iterator(); it.hasNext();) {
			Object key = it.next();
			if (!isRequired(key)) {
				queue.remove(key);
				pending.remove(key);
			}
		}
	}

	/**
	 * True while some owner needs the key.
	 */
	public synchronized boolean isRequired(Object key) {
		for (Iterator it = registrations.values().iterator(); it.hasNext();) {
			if (((Set) it.next()).contains(key)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True while the key is queued or requested without an answer.
	 */
	public synchronized boolean isPending(Object key) {
		return pending.contains(key) || queue.contains(key);
	}

	/**
	 * The keys requested without an answer (the live set).
	 */
	public synchronized Set getPendingKeys() {
		return pending;
	}

	/**
	 * Values arrived, as key to value.
	 */
	public void onResults(Map results) {
		synchronized (this) {
			pending.removeAll(results.keySet());
		}
	}

	public void onFailure(Object key, String message) {
		synchronized (this) {
			pending.remove(key);
		}
		Log.warn(getName() + ": " + key + " failed: " + message);
	}

	/**
	 * Runs a task on the factory's thread.
	 */
	public void submit(Runnable task) {
		ExecutorService ex;
		synchronized (this) {
			if (executor == null) {
				final String name = getName();
				executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
					public Thread newThread(Runnable r) {
						Thread t = new Thread(r, name);
						t.setDaemon(true);
						return t;
					}
				});
			}
			ex = executor;
		}
		ex.execute(task);
	}

	public synchronized void reset() {
		pending.clear();
		queue.clear();
	}

	private void scheduleFlush() {
		if (flushTask != null || queue.isEmpty()) {
			return;
		}
		if (timer == null) {
			timer = new Timer(getName() + "-batches", true);
		}
		flushTask = new TimerTask() {
			public void run() {
				flush();
			}
		};
		timer.schedule(flushTask, batchDelay);
	}

	private void flush() {
		List batches = new ArrayList();
		synchronized (this) {
			flushTask = null;
			List keys = new ArrayList(queue);
			queue.clear();
			pending.addAll(keys);
			for (int i = 0; i < keys.size(); i += maxBatchSize) {
				batches.add(new ArrayList(keys.subList(i, Math.min(keys.size(), i + maxBatchSize))));
			}
		}
		for (Iterator it = batches.iterator(); it.hasNext();) {
			final List batch = (List) it.next();
			submit(new Runnable() {
				public void run() {
					requestBatch(batch);
				}
			});
		}
	}
}
