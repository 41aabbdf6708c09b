package trader.alert.data;

import java.util.ArrayList;
import java.util.List;

import jclient.FixOrder;

/**
 * An alert: a named set of conditions that, once met, notifies the user or activates orders.
 * It may stand for a company event (its type and time) and name the feature it opens. Listeners
 * hear of every change.
 */
public class Alert {
	private final List<AlertListener> listeners = new ArrayList<AlertListener>();
	private String name;
	private String feature;
	private long time = System.currentTimeMillis();
	private int eventType = -1;
	private long eventTime;
	private boolean active;
	private boolean editable = true;
	private boolean selectable = true;
	private boolean timeCondition;
	private boolean tradingRestricted;

	public Alert(String name) {
		this.name = name;
	}

	public Alert() {
		this("");
	}

	/** The user agreed to send an order whose alerts were not confirmed yet. */
	public static void activate(FixOrder order) {
		order.setAlertConfirmed(true);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
		fireChanged();
	}

	public String getFeature() {
		return feature;
	}

	public void setFeature(String feature) {
		this.feature = feature;
		fireChanged();
	}

	/** When the alert was made. */
	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public boolean hasEventDetails() {
		return eventType >= 0 && eventTime != 0;
	}

	public int getEventType() {
		return eventType;
	}

	public long getEventTime() {
		return eventTime;
	}

	/** Ties the alert to a company event of this type at this time. */
	public void setEvent(int eventType, long eventTime) {
		this.eventType = eventType;
		this.eventTime = eventTime;
		fireChanged();
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
		fireChanged();
	}

	public boolean canEdit() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public boolean isSelectable() {
		return selectable;
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	public boolean isTradingRestricted() {
		return tradingRestricted;
	}

	public void setTradingRestricted(boolean tradingRestricted) {
		this.tradingRestricted = tradingRestricted;
		fireChanged();
	}

	public boolean hasAnyTimeCondition() {
		return timeCondition;
	}

	public void setTimeCondition(boolean timeCondition) {
		this.timeCondition = timeCondition;
	}

	public synchronized void addListener(AlertListener l) {
		if (l != null && !listeners.contains(l))
			listeners.add(l);
	}

	public synchronized void removeListener(AlertListener l) {
		listeners.remove(l);
	}

	/** Tells the listeners that one condition row changed. */
	public void fireRowChanged(int row) {
		AlertListener[] all;
		synchronized (this) {
			all = listeners.toArray(new AlertListener[0]);
		}
		for (int i = 0; i < all.length; i++)
			all[i].onAlertRowChanged(row, this);
	}

	protected void fireChanged() {
		AlertListener[] all;
		synchronized (this) {
			all = listeners.toArray(new AlertListener[0]);
		}
		for (int i = 0; i < all.length; i++)
			all[i].onAlertChanged(this);
	}

	/** Drops the listeners; the alert is no longer shown. */
	public synchronized void dispose() {
		listeners.clear();
	}

	public String toString() {
		return name;
	}
}
