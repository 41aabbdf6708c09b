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
	default void startWait() {
	}
	default void stopWait() {
	}
	void toFront();
	void dispose();
}
