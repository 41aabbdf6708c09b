package ia.dependency;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one FeedDependency per key and holds the values that satisfy them. A subclass either
 * builds a dependency graph for a key (createDependency) or fetches the value and calls setValue.
 */
public class DependencyProvider {

	private final Map values = new HashMap();
	private final Map dependencies = new HashMap();

	/**
	 * The dependency graph behind a key, or null when the value is fetched instead.
	 */
	protected Dependency createDependency(Object key) {
		return null;
	}

	/**
	 * Starts fetching the value of a key; the value arrives through setValue.
	 */
	protected void request(Object key) {
	}

	public synchronized FeedDependency getDependency(Object key) {
		FeedDependency d = (FeedDependency) dependencies.get(key);
		if (d == null) {
			d = new FeedDependency(this, key);
			dependencies.put(key, d);
		}
		return d;
	}

	public synchronized Object getValue(Object key) {
		return values.get(key);
	}

	public void setValue(Object key, Object value) {
		FeedDependency d;
		synchronized (this) {
			values.put(key, value);
			d = (FeedDependency) dependencies.get(key);
		}
		if (d != null) {
			d.valueArrived();
		}
	}

	/**
	 * The name shown in the dependency logs.
	 */
	protected String getName() {
		return getClass().getName();
	}

	/**
	 * The key can not be resolved: what waits on it fails.
	 */
	protected void reportFailure(Object key, String message) {
		setFailed(key, message);
	}

	public void setFailed(Object key, String message) {
		FeedDependency d;
		synchronized (this) {
			d = (FeedDependency) dependencies.get(key);
		}
		if (d != null) {
			d.valueFailed(message);
		}
	}
}
