package ia.dependency;

import java.util.HashSet;
import java.util.Set;

/**
 * The keys whose dependencies are already being resolved.
 */
public class DependencyRegistry {

	private final Set keys = new HashSet();

	public synchronized boolean contains(Object key) {
		return keys.contains(key);
	}

	public synchronized void add(Object key) {
		keys.add(key);
	}

	public synchronized void remove(Object key) {
		keys.remove(key);
	}
}
