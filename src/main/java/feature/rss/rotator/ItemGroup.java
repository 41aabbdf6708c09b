package feature.rss.rotator;

import feature.rss.RssItem;

import jclient.NewsSource;

/**
 * An item group.
 * <p>
 * Holds all items for one source.
 * </p>
 */
class ItemGroup {

	/**
	 * The items to show.
	 */
	private RssItem[] items;
	
	
	/**
	 * Gets the items.
	 */
	public RssItem[] getItems() {
		return items;
	}



	/**
	 * The source items came from.
	 */
	private final NewsSource source;
	
	/**
	 * The source items came from.
	 */
	public NewsSource getSource() {return source;}
	
	ItemGroup(NewsSource source) {
		super();
		this.source = source;
		// Items load at construction, so a new group can rotate before the first recount.
		this.reload();
	}

	/**
	 * Reloads the item group.
	 */
	public void reload() {
		// Takes a snapshot; source changes show only after the next reload. An empty source gives
		// a zero-length array, which findGroup skips.
		this.items = (RssItem[]) this.source.getItems(
				).toArray(new RssItem[0]);
	}
	
	
}
