package ia.dependency;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Dependencies started together; the group is satisfied when all of them are, and fails with
 * the first failure. An empty group is satisfied at once.
 */
public class DependencyGroup extends Dependency {

	private final String name;
	private final List members = new ArrayList();
	private final Set satisfied = new HashSet();

	public DependencyGroup(String name) {
		this.name = name;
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
		Object[] copy;
		synchronized (this) {
			copy = members.toArray();
		}
		if (copy.length == 0) {
			fireSatisfied();
			return;
		}
		for (int i = 0; i < copy.length; i++) {
			((Dependency) copy[i]).addListener(this);
		}
	}

	public void onSatisfied(DependencySource source) {
		boolean all;
		synchronized (this) {
			satisfied.add(source);
			all = satisfied.size() >= members.size();
		}
		if (all) {
			fireSatisfied();
		}
	}

	public void reset() {
		synchronized (this) {
			satisfied.clear();
		}
		super.reset();
	}
}
