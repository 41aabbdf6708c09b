/*
 * Keeps a callback informed about a menu's items. Install listens on the popup for items added or
 * removed, and on each counted item for enabled, visible and ancestor changes. The callback runs
 * on each such change and once at install.
 */
package trader.common;

import java.awt.Component;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

/**
 * Watches the items of a menu: when one the filter accepts is added, removed, shown, hidden,
 * enabled or disabled, the callback runs.
 */
public class MenuWatcher implements ContainerListener, PropertyChangeListener {
	private final Runnable callback;
	private final ComponentFilter filter;

	private MenuWatcher(Runnable callback, ComponentFilter filter) {
		this.callback = callback;
		this.filter = filter;
	}

	public static void install(JMenu menu, Runnable callback, ComponentFilter filter) {
		MenuWatcher watcher = new MenuWatcher(callback, filter);
		JPopupMenu popup = menu.getPopupMenu();
		popup.addContainerListener(watcher);
		// Items already in the popup raise no container event, so they are watched here.
		Component[] items = popup.getComponents();
		for (int i = 0; i < items.length; i++)
			watcher.watch(items[i]);
		callback.run();
	}

	private boolean counts(Component c) {
		// A null filter counts every component.
		return filter == null || filter.accepts(c);
	}

	private void watch(Component c) {
		if (counts(c))
			c.addPropertyChangeListener(this);
	}

	public void componentAdded(ContainerEvent e) {
		watch(e.getChild());
		if (counts(e.getChild()))
			callback.run();
	}

	public void componentRemoved(ContainerEvent e) {
		// The listener is removed whatever the filter says; removing one never added has no
		// effect.
		e.getChild().removePropertyChangeListener(this);
		if (counts(e.getChild()))
			callback.run();
	}

	public void propertyChange(PropertyChangeEvent evt) {
		String name = evt.getPropertyName();
		if ("enabled".equals(name) || "visible".equals(name) || "ancestor".equals(name))
			callback.run();
	}
}
