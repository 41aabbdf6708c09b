package trader.order.entry;

import trader.order.entry.scale.ScalePanel;

/**
 * State of the order ticket shared by its sections: whether the scale trader is shown and the
 * scale settings chosen in it.
 */
public class OrderEntryModel {
	private boolean scaleTraderActive;
	private final ScaleSettings scaleSettings = new ScaleSettings();
	private final ScaleModel scaleModel = new ScaleModel();

	public boolean isScaleTraderActive() {
		return scaleTraderActive;
	}

	public void setScaleTraderActive(boolean active) {
		scaleTraderActive = active;
	}

	public ScaleSettings getScaleSettings() {
		return scaleSettings;
	}

	public ScaleModel getScaleModel() {
		return scaleModel;
	}

	/** The scale price set from the chart; its observers hear of every change. */
	@SuppressWarnings("deprecation")
	public static class ScaleModel extends java.util.Observable {
		private double price = Double.MAX_VALUE;

		public double getPrice() {
			return price;
		}

		public void setPrice(double price) {
			this.price = price;
			setChanged();
			notifyObservers(Double.valueOf(price));
		}
	}

	/** The scale settings of the ticket: which scale price the user fixes. */
	public static class ScaleSettings {
		private ScalePanel.PriceToAccept priceToAccept = ScalePanel.PriceToAccept.STARTING;

		public ScalePanel.PriceToAccept getPriceToAccept() {
			return priceToAccept;
		}

		public void setPriceToAccept(ScalePanel.PriceToAccept priceToAccept) {
			this.priceToAccept = priceToAccept;
		}
	}
}
