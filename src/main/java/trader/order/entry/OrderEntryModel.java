package trader.order.entry;

import trader.order.entry.scale.ScalePanel;

/**
 * State of the order ticket shared by its sections: whether the scale trader is shown and the
 * scale settings chosen in it.
 */
public class OrderEntryModel {
	private boolean scaleTraderActive;
	private boolean readOnly;
	private final ScaleTraderLink scaleTraderLink = new ScaleTraderLink();
	private final ScaleSettings scaleSettings = new ScaleSettings();
	private final ScaleModel scaleModel = new ScaleModel();

	public boolean isScaleTraderActive() {
		return scaleTraderActive;
	}

	public void setScaleTraderActive(boolean active) {
		scaleTraderActive = active;
	}

	/** A ticket that shows a working or finished order lets no field be edited. */
	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public ScaleTraderLink getScaleTraderLink() {
		return scaleTraderLink;
	}

	/** The switch from the scale editor to the scale trader (the scale chart), and who follows it. */
	public class ScaleTraderLink {
		private final java.util.List<trader.order.entry.scale.Flags.FlipListener> listeners = new java.util.ArrayList<trader.order.entry.scale.Flags.FlipListener>();

		public boolean isActive() {
			return scaleTraderActive;
		}

		public void addListener(trader.order.entry.scale.Flags.FlipListener listener) {
			listeners.add(listener);
		}

		public void onFlipToScaleTrader() {
			scaleTraderActive = true;
			for (trader.order.entry.scale.Flags.FlipListener listener : new java.util.ArrayList<trader.order.entry.scale.Flags.FlipListener>(listeners))
				listener.onFlipToScaleTrader();
		}
	}

	public ScaleSettings getScaleSettings() {
		return scaleSettings;
	}

	public ScaleModel getScaleModel() {
		return scaleModel;
	}

	/** The scale price set from the chart; its observers hear of every change. */
	public static class ScaleModel extends jclient.OrderContext.PriceModel {
	}

	/** The scale settings of the ticket: which scale price the user fixes. */
	public static class ScaleSettings {
		private ScalePanel.PriceToAccept priceToAccept = ScalePanel.PriceToAccept.STARTING;
		private trader.order.entry.scale.ScaleParameters parameters;
		private String orderType;

		/** Keeps the figures of the scale last applied (null when it was incomplete) and its order type. */
		public void apply(trader.order.entry.scale.ScaleParameters parameters, String orderType) {
			this.parameters = parameters;
			this.orderType = orderType;
		}

		/** The figures of the scale last applied; null before one was or when it was incomplete. */
		public trader.order.entry.scale.ScaleParameters getParameters() {
			return parameters;
		}

		public ScalePanel.PriceToAccept getPriceToAccept() {
			return priceToAccept;
		}

		public void setPriceToAccept(ScalePanel.PriceToAccept priceToAccept) {
			this.priceToAccept = priceToAccept;
		}
	}
}
