package trader.common.composite;

/**
 * A section of the order ticket (advisor allocation, scale chart, attached orders...): its key,
 * its title and its tool tip.
 */
public class ComponentElement {
	private final String key;
	private final String title;
	private final String toolTip;

	public ComponentElement(String key, String title, String toolTip) {
		this.key = key;
		this.title = title;
		this.toolTip = toolTip;
	}
	public String getKey() {
		return key;
	}
	public String getTitle() {
		return title == null ? key : title;
	}
	public String getToolTip() {
		return toolTip;
	}
	@Override
	public boolean equals(Object o) {
		return o instanceof ComponentElement && ((ComponentElement) o).key.equals(key);
	}
	@Override
	public int hashCode() {
		return key.hashCode();
	}
	@Override
	public String toString() {
		return getTitle();
	}
}
