package ia.dependency;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A condition that must hold before a computation runs (data loaded, permission given, ...).
 * It starts when its first listener registers, and tells its listeners once it is satisfied or
 * has failed; a listener added later is told at once. Branches attached to it are started with it.
 */
public abstract class Dependency implements DependencySource, DependencyListener {

	private final List listeners = new ArrayList();
	private final List branches = new ArrayList();
	private DependencyState state = DependencyState.INITIAL;
	private String lastMessage = null;

	/**
	 * Begins the work that will end in onSatisfied or onFailed.
	 */
	protected abstract void start();

	public abstract String getName();

	protected String getStatus() {
		return lastMessage == null ? "" : lastMessage;
	}

	public synchronized DependencyState getState() {
		return state;
	}

	protected synchronized void setState(DependencyState state) {
		this.state = state;
	}

	/**
	 * Sets the state without telling anybody, for a reset.
	 */
	protected synchronized void initState(DependencyState state) {
		this.state = state;
		this.lastMessage = null;
	}

	public void reset() {
		initState(DependencyState.INITIAL);
	}

	public void addListener(DependencyListener listener) {
		DependencyState now;
		boolean doStart = false;
		synchronized (this) {
			if (!listeners.contains(listener)) {
				listeners.add(listener);
			}
			now = state;
			if (state == DependencyState.INITIAL) {
				state = DependencyState.STARTED;
				doStart = true;
			}
		}
		if (doStart) {
			startBranches();
			start();
		} else if (now == DependencyState.SATISFIED) {
			listener.onSatisfied(this);
		} else if (now == DependencyState.FAILED) {
			listener.onFailed(this, getStatus());
		}
	}

	public synchronized void removeListener(DependencyListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Attaches a branch that is started together with this dependency.
	 */
	public synchronized void attach(Dependency branch) {
		if (branch != null && branch != this && !branches.contains(branch)) {
			branches.add(branch);
		}
	}

	private void startBranches() {
		Object[] copy;
		synchronized (this) {
			copy = branches.toArray();
		}
		for (int i = 0; i < copy.length; i++) {
			((Dependency) copy[i]).addListener(NO_LISTENER);
		}
	}

	/**
	 * By default the dependency is satisfied when the source it listens to is.
	 */
	public void onSatisfied(DependencySource source) {
		setState(DependencyState.SATISFIED);
		fireSatisfied();
	}

	public void onFailed(DependencySource source, String message) {
		synchronized (this) {
			lastMessage = message;
		}
		setState(DependencyState.FAILED);
		fireFailed();
	}

	protected void fireSatisfied() {
		synchronized (this) {
			state = DependencyState.SATISFIED;
		}
		DependencyListener[] copy = copyListeners();
		for (int i = 0; i < copy.length; i++) {
			copy[i].onSatisfied(this);
		}
	}

	protected void fireFailed() {
		synchronized (this) {
			state = DependencyState.FAILED;
		}
		String message = getStatus();
		DependencyListener[] copy = copyListeners();
		for (int i = 0; i < copy.length; i++) {
			copy[i].onFailed(this, message);
		}
	}

	private synchronized DependencyListener[] copyListeners() {
		return (DependencyListener[]) listeners.toArray(new DependencyListener[listeners.size()]);
	}

	public String toString() {
		return getName() + "[" + getState() + "]";
	}

	private static final DependencyListener NO_LISTENER = new DependencyListener() {
		public void onSatisfied(DependencySource source) {
		}

		public void onFailed(DependencySource source, String message) {
		}
	};

	/**
	 * Iterates a snapshot of the listeners (for subclasses that report progress).
	 */
	protected Iterator listenerIterator() {
		return java.util.Arrays.asList(copyListeners()).iterator();
	}
}
