package trader.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import jclient.WorkspaceWindow;

/**
 * Walks a snapshot of the workspace windows, so windows may close while it runs.
 */
public class ItemIterator {
	private final Iterator<WorkspaceWindow> items;

	public ItemIterator(Collection<? extends WorkspaceWindow> windows) {
		items = new ArrayList<WorkspaceWindow>(windows).iterator();
	}

	public boolean hasNext() {
		return items.hasNext();
	}

	public WorkspaceWindow next() {
		return items.next();
	}
}
