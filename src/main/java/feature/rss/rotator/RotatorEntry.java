package feature.rss.rotator;

import feature.rss.RssItem;

import jclient.NewsSource;

/**
 * An item together with the source it came from.
 */
public class RotatorEntry {

	/**
	 * The item to be displayed.
	 */
	private final RssItem item;
	/**
	 * The source of the item.
	 */
	private final NewsSource source;
	
	/**
	 * The rotator this entry was created for.
	 */
	private final RotatorManager rotator;
	
	/**
	 * Gets the item.
	 */
	public RssItem getItem() {
		return item;
	}

	/**
	 * Gets the source.
	 */
	public NewsSource getSource() {
		return source;
	}

	
	/**
	 * Gets the rotator this entry was created for. 
	 */
	public RotatorManager getRotator() {
		return rotator;
	}

	/**
	 * The label to display.
	 */
	private final String label;

	/**
	 * Gets the label to use for this entry.
	 */
	public String getLabel() {return label;}
	
	
	public RotatorEntry(RssItem item, NewsSource source, RotatorManager rotator) {
		super();
		
		this.item = item;
		this.source = source;
		this.rotator = rotator;
		
		StringBuilder lbl = new StringBuilder();
		// The label is fixed here, so a later change to showsSourceName leaves existing entries as
		// they are.
		if (this.rotator.showsSourceName()) {
			lbl.append(this.source.getFeed().getName());
			lbl.append(":");
			lbl.append(" ");
		}
		// The item and rotator must be non-null; the source is read only when source names are
		// shown.
		lbl.append(this.item.getTitle());
		this.label = lbl.toString();
		
	}

	/**
	 * Hashes the item only, matching equals, which ignores source, rotator and label.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((item == null) ? 0 : item.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof RotatorEntry))
			return false;
		RotatorEntry other = (RotatorEntry) obj;
		// Entries count as equal when their items are the same by isSameAs.
		return this.item.isSameAs(other.item);
	}

	
	
	
	
}
