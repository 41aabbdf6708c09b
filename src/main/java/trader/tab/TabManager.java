package trader.tab;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import feature.blotter.BlotterContent;
import feature.destination.DestinationType;

/**
 * The open pages of the session, and the lookups of pages by filter and of the blotter page of a
 * destination.
 */
public class TabManager {
	private final List<TabEvent> tabs = new CopyOnWriteArrayList<TabEvent>();

	public void addTab(TabEvent tab) {
		if (!tabs.contains(tab))
			tabs.add(tab);
	}

	public void removeTab(TabEvent tab) {
		tabs.remove(tab);
	}

	/** The open pages the filter accepts, in opening order. */
	public TabEvent[] findTabs(TabFilter filter) {
		List<TabEvent> found = new ArrayList<TabEvent>();
		for (TabEvent tab : tabs) {
			if (filter.accept(tab))
				found.add(tab);
		}
		return found.toArray(new TabEvent[found.size()]);
	}

	/** The first open page the filter accepts, or null. */
	public TabEvent findTab(TabFilter filter) {
		for (TabEvent tab : tabs) {
			if (filter.accept(tab))
				return tab;
		}
		return null;
	}

	public TabEvent find(TabFilter filter) {
		return findTab(filter);
	}

	/** Whether a page shows the blotter of the destination of this name and type. */
	public boolean hasTab(String name, DestinationType type) {
		for (TabEvent tab : tabs) {
			if (tab.getContent() instanceof BlotterContent) {
				BlotterContent content = (BlotterContent) tab.getContent();
				if (!content.isPersonal() && name != null && name.equals(content.getDestinationName())
						&& type == content.getDestinationType())
					return true;
			}
		}
		return false;
	}

	public boolean hasDestinationTab(String name, DestinationType type) {
		return hasTab(name, type);
	}

	/** Opens the page of the saved content; select brings it to the front. */
	public void openTab(boolean select, belvalio.AbstractContent content, TabPlacement placement) {
		content.openTab(jclient.TradingClient.getInstance(), select, placement);
	}
}
