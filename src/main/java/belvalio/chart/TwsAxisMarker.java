package belvalio.chart;

import chart.settings.AdjustableChartColor;

/**
 * A horizontal (price) or vertical (time) line on a chart. A price line can carry an alert.
 */
public class TwsAxisMarker extends TwsChartMarker {
	private static final long serialVersionUID = 1L;

	private boolean horizontal;
	private double value;
	private AdjustableChartColor color;
	private boolean alert;
	private boolean alertEnabled;
	private boolean editable = true;

	public TwsAxisMarker(boolean horizontal, double value) {
		this.horizontal = horizontal;
		this.value = value;
	}

	/** For the settings file's reader. */
	private TwsAxisMarker() {
		this(true, 0);
	}

	public boolean isAxisMarker() {
		return true;
	}

	public boolean isHorizontal() {
		return horizontal;
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}

	public AdjustableChartColor getColor() {
		return color;
	}

	public void setColor(AdjustableChartColor color) {
		this.color = color;
	}

	public boolean isAlert() {
		return alert;
	}

	public boolean hasAlert() {
		return alert;
	}

	public void setAlert(boolean alert) {
		this.alert = alert;
	}

	/** Ties the marker to an alert, or unties it with null. */
	public void setAlert(trader.alert.data.Alert alert) {
		this.alert = alert != null;
	}

	public boolean isAlertEnabled() {
		return alert && alertEnabled;
	}

	public void setAlertEnabled(boolean alertEnabled) {
		this.alertEnabled = alertEnabled;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	/** A marker at a real number value. */
	public boolean isValid() {
		return !Double.isNaN(value) && !Double.isInfinite(value);
	}

	public TwsAxisMarker copy() {
		return (TwsAxisMarker) super.copy();
	}

	public String toString() {
		return (horizontal ? "H" : "V") + "-marker " + value + (alert ? " alert" : "");
	}
}
