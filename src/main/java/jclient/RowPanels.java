package jclient;

import ia.margin.SubscriptionHub;

/**
 * Links the row views of the trading panels to the services of their containers.
 */
public class RowPanels {

	/** Binds a row to the subscription hub of its container; BaseRowView.unbindSelection undoes it. */
	public static class Bindings {
		public void bind(RowContext container, BaseRowView row) {
			SubscriptionHub hub = container.getServices().getSubscriptionHub();
			if (!SubscriptionHub.isDefault(hub))
				hub.subscribe(row);
		}
	}

	private final Bindings bindings = new Bindings();

	public Bindings getBindings() {
		return bindings;
	}
}
