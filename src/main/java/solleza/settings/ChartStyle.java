/*
 * Defines the drawing styles of a graph as constants that compare by code. A style read back from
 * the settings file is swapped for the constant with the same code.
 */
package solleza.settings;

import java.io.Serializable;

/**
 * How a graph draws its bars.
 */
public class ChartStyle implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final ChartStyle SETTINGS_DEFAULT = new ChartStyle("DEFAULT", "Default");
	public static final ChartStyle CANDLESTICK = new ChartStyle("CANDLE", "Candlestick");
	public static final ChartStyle BAR = new ChartStyle("BAR", "Bar");
	public static final ChartStyle LINE = new ChartStyle("LINE", "Line");

	/**
	 * ALL leaves out SETTINGS_DEFAULT, so readResolve checks the default on its own.
	 */
	public static final ChartStyle[] ALL = { CANDLESTICK, BAR, LINE };

	private String code;
	private String name;

	/** For the settings file's reader. */
	private ChartStyle() {
	}

	private ChartStyle(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public boolean isCandles() {
		// The settings default also counts as drawing candles.
		return this == CANDLESTICK || this == SETTINGS_DEFAULT;
	}

	public boolean equals(Object o) {
		return o instanceof ChartStyle && ((ChartStyle) o).code.equals(code);
	}

	public int hashCode() {
		return code.hashCode();
	}

	public String toString() {
		return name;
	}

	/** A style read back from the settings file is the constant of its code. */
	private Object readResolve() {
		for (int i = 0; i < ALL.length; i++) {
			if (ALL[i].code.equals(code)) {
				return ALL[i];
			}
		}
		// An unknown code keeps the read-back object, which equals any style with that code.
		return SETTINGS_DEFAULT.code.equals(code) ? SETTINGS_DEFAULT : this;
	}
}
