package jclient;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import feature.company.ratios.RatioSet;

import ia.margin.SubscriptionHub;

import jcolumn.Layout;

import jtable.row.RowContainer;

import optionmodel.OptionModelListener;

/**
 * Container that row views join: it tracks their positions, their listeners, the option model,
 * the subscriptions and the services (subscription hub, ratios) the rows register with.
 */
public class RowContext implements RowContainer {

	/** Row positions of the attached rows, and the marking state of the container. */
	public static class RowTracker {
		private final Map<BaseRowView, Integer> rows = new HashMap<BaseRowView, Integer>();
		private boolean highlighted;
		private boolean dimmed;

		public synchronized void put(BaseRowView row, int index) { rows.put(row, index); }
		public synchronized void remove(BaseRowView row) { rows.remove(row); }
		public synchronized boolean contains(BaseRowView row) { return rows.containsKey(row); }
		public boolean isHighlighted() { return highlighted; }
		public void setHighlighted(boolean highlighted) { this.highlighted = highlighted; }
		public boolean isDimmed() { return dimmed; }
		public void setDimmed(boolean dimmed) { this.dimmed = dimmed; }
	}

	/** Active state of the container. */
	public static class State {
		private volatile boolean active = true;
		public boolean isActive() { return active; }
		public void setActive(boolean active) { this.active = active; }
	}

	/** Option model the rows listen to. */
	public static class OptionModel {
		private final Vector<OptionModelListener> listeners = new Vector<OptionModelListener>();
		public void addListener(OptionModelListener l) { if (!listeners.contains(l)) listeners.add(l); }
		public void removeListener(OptionModelListener l) { listeners.remove(l); }
		public Vector<OptionModelListener> getListeners() { return listeners; }
	}

	/** The layouts subscribed for the rows of the container. */
	public static class Subscriptions {
		private final Map<BaseRowView, Layout> layouts = new HashMap<BaseRowView, Layout>();

		/** Records the layout streamed for the row and starts the row's market data once. */
		public void subscribe(Layout layout, BaseRowView row) {
			Layout previous;
			synchronized (this) {
				previous = layouts.put(row, layout);
			}
			if (previous == null)
				row.activate();
		}

		public void remove(Object row) {
			Layout previous;
			synchronized (this) {
				previous = layouts.remove(row);
			}
			if (previous != null)
				((BaseRowView) row).deactivate();
		}

		public synchronized boolean contains(BaseRowView row) { return layouts.containsKey(row); }
	}

	/** Services a row registers with through its container. */
	public static class Services {
		private SubscriptionHub subscriptionHub = SubscriptionHub.DEFAULT;
		private RatioSet ratios = RatioSet.EMPTY;
		public SubscriptionHub getSubscriptionHub() { return subscriptionHub; }
		public void setSubscriptionHub(SubscriptionHub hub) { subscriptionHub = hub; }
		public RatioSet getRatios() { return ratios; }
		public void setRatios(RatioSet ratios) { this.ratios = ratios; }
	}

	private final RowTracker rowTracker = new RowTracker();
	private final State state = new State();
	private final Services services = new Services();
	private final Vector<BaseRowView> rows = new Vector<BaseRowView>();
	private final Vector<ContextListener> listeners = new Vector<ContextListener>();
	private final Subscriptions subscriptions = new Subscriptions();
	private OptionModel optionModel;
	private boolean subscribed;

	public static boolean isUnset(RowContext context) {
		return context == null;
	}

	public void attach(BaseRowView row) {
		if (!rows.contains(row))
			rows.add(row);
		if (row instanceof ContextListener && !listeners.contains(row))
			listeners.add((ContextListener) row);
	}

	public void detach(BaseRowView row) {
		rows.remove(row);
		rowTracker.remove(row);
		listeners.remove(row);
		subscriptions.remove(row);
	}

	public void notifyRow(BaseRowView row, int index) {
		if (index >= 0)
			rowTracker.put(row, index);
	}

	/** A row of the container changed: its table redraws it. */
	public void rowUpdated(Object row) {
		jtable.row.RowModel model = row instanceof TableRow ? ((TableRow) row).getModel() : null;
		if (model != null)
			model.rowUpdated(row);
	}

	public void removeListener(ContextListener listener) { listeners.remove(listener); }
	public boolean isSubscribed() { return subscribed; }
	public void setSubscribed(boolean subscribed) { this.subscribed = subscribed; }
	public Subscriptions getSubscriptions() { return subscriptions; }
	public RowTracker getRowTracker() { return rowTracker; }
	public State getState() { return state; }
	public OptionModel getOptionModel() { return optionModel; }
	public void setOptionModel(OptionModel optionModel) { this.optionModel = optionModel; }
	public Services getServices() { return services; }
	public Vector<BaseRowView> getRows() { return rows; }
}
