package trader.order.entry;

import trader.order.entry.scale.ScalePanel;

/**
 * State of the order ticket shared by its sections: whether the scale trader is shown and the
 * scale settings chosen in it.
 */
public class OrderEntryModel {
	private boolean scaleTraderActive;
	private final ScaleSettings scaleSettings = new ScaleSettings();

	public boolean isScaleTraderActive() {
		return scaleTraderActive;
	}

	public void setScaleTraderActive(boolean active) {
		scaleTraderActive = active;
	}

	public ScaleSettings getScaleSettings() {
		return scaleSettings;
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
