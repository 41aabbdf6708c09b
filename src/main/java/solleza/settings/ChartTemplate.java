package solleza.settings;

import java.io.Serializable;

/**
 * A named set of graph defaults (bar size, what to show, style) that a graph can be based on.
 */
public class ChartTemplate implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String name;
	private TimePeriod period = TimePeriod.SETTINGS_DEFAULT;
	private WhatToShow whatToShow = WhatToShow.TRADES;
	private ChartStyle style = ChartStyle.CANDLESTICK;

	public ChartTemplate(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public TimePeriod getPeriod() {
		return period;
	}

	public void setPeriod(TimePeriod period) {
		this.period = period;
	}

	public WhatToShow getWhatToShow() {
		return whatToShow;
	}

	public void setWhatToShow(WhatToShow whatToShow) {
		this.whatToShow = whatToShow;
	}

	public ChartStyle getStyle() {
		return style;
	}

	public void setStyle(ChartStyle style) {
		this.style = style;
	}

	public String toString() {
		return name;
	}
}
