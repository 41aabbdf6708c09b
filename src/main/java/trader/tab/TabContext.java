package trader.tab;

import java.util.List;

import jclient.RowTable;

/**
 * A window that holds pages as tabs.
 */
public interface TabContext {
	List<TabEvent> getTabs();
	void addTab(TabEvent tab, TabPlacement placement);
	void removePage(TabEvent tab);
	/** The table of the active page. */
	RowTable getRowTable();
	/** The main window that this page window belongs to (itself when it is the main window). */
	default TabContext getMainFrame() {
		return this;
	}
	/** True while the window is docked in the main window. */
	default boolean isAttached() {
		return getMainFrame() != this;
	}
	default void refreshView() {
	}
	/** The compressed view of this window's pages. */
	default trader.common.page.CompressedViewHandler getHandler() {
		return trader.common.page.CompressedViewHandler.of(this);
	}
	default void startWait() {
	}
	default void stopWait() {
	}
	void toFront();
	void dispose();
	/** Selects the item (a row or a detail) the window shows. */
	void select(Object selection);
	/** The first page of the given class that the filter accepts, or null. */
	default TabEvent findComponent(Class<? extends TabEvent> type, java.util.function.Predicate<TabEvent> filter) {
		for (TabEvent tab : getTabs()) {
			if (type.isInstance(tab) && filter.test(tab))
				return tab;
		}
		return null;
	}
}
