/*
 * Keeps the change listeners of each row container: add and remove edit a container's list under
 * the object's lock, and fireChanged copies that list under the lock, then tells each listener
 * outside it.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The change listeners of each row container, told by fireChanged when the container changes.
 */
public class ContainerListeners {
	private final Map<RowContext, List<ChangeListener>> listeners = new WeakHashMap<RowContext, List<ChangeListener>>();

	public synchronized void add(RowContext container, ChangeListener listener) {
		List<ChangeListener> list = listeners.get(container);
		if (list == null) {
			list = new ArrayList<ChangeListener>();
			listeners.put(container, list);
		}
		// A listener added twice to one container is kept and told once.
		if (!list.contains(listener))
			list.add(listener);
	}

	public synchronized void remove(RowContext container, ChangeListener listener) {
		List<ChangeListener> list = listeners.get(container);
		if (list != null)
			list.remove(listener);
	}

	public void fireChanged(RowContext container) {
		List<ChangeListener> list;
		synchronized (this) {
			List<ChangeListener> current = listeners.get(container);
			if (current == null)
				return;
			// Calling on a copy lets a listener add or remove listeners meanwhile without
			// disturbing the loop.
			list = new ArrayList<ChangeListener>(current);
		}
		ChangeEvent event = new ChangeEvent(container);
		for (ChangeListener l : list)
			l.stateChanged(event);
	}
}
