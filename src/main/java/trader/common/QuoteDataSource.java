package trader.common;

import trader.configuration.data.TraderConfig;

/**
 * What a quote panel is shown from: whether it is shown at all (active) and whether its books may
 * be chosen (selectable). Observers of its change support hear of each change.
 */
public class QuoteDataSource {
	private final TraderConfig.ChangeSupport changeSupport = new TraderConfig.ChangeSupport();
	private boolean active = true;
	private boolean selectable = true;

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isSelectable() {
		return selectable;
	}

	public TraderConfig.ChangeSupport getChangeSupport() {
		return changeSupport;
	}
}
