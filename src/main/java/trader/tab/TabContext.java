package trader.tab;

import java.util.List;

/**
 * A window that holds pages as tabs.
 */
public interface TabContext {
	List<TabEvent> getTabs();
	void addTab(TabEvent tab, TabPlacement placement);
}
