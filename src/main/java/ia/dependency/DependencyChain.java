package ia.dependency;

import java.util.ArrayList;
import java.util.List;

/**
 * Dependencies satisfied one after the other: the next one starts when the previous one is
 * satisfied; the chain fails with the first failure. An empty chain is satisfied at once.
 */
public class DependencyChain extends Dependency {

	private static int counter = 0;

	private final String name;
	private final List members = new ArrayList();
	private int current = -1;

	public DependencyChain() {
		this("DpdChn" + nextNumber());
	}

	public DependencyChain(String name) {
		this.name = name;
	}

	private static synchronized int nextNumber() {
		return counter++;
	}

	public synchronized void add(Dependency dependency) {
		if (dependency != null) {
			members.add(dependency);
		}
	}

	public String getName() {
		return name;
	}

	protected void start() {
		next();
	}

	private void next() {
		Dependency d;
		synchronized (this) {
			current++;
			if (current >= members.size()) {
				d = null;
			} else {
				d = (Dependency) members.get(current);
			}
		}
		if (d == null) {
			fireSatisfied();
		} else {
			d.addListener(this);
		}
	}

	public void onSatisfied(DependencySource source) {
		synchronized (this) {
			if (current < 0 || current >= members.size() || members.get(current) != source) {
				return;
			}
		}
		next();
	}

	public void reset() {
		Object[] copy;
		synchronized (this) {
			current = -1;
			copy = members.toArray();
		}
		for (int i = 0; i < copy.length; i++) {
			((Dependency) copy[i]).removeListener(this);
		}
		super.reset();
	}
}
