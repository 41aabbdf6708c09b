package chart.settings;

import java.awt.Color;

/**
 * A chart color the user can change; it keeps its default and its slot in the color scheme.
 */
public class AdjustableChartColor extends ChartDisplayColor {
	private static final long serialVersionUID = 1L;

	/** Slot of a color in the scheme; chart lines start at index 5. */
	public static class Key implements java.io.Serializable {
		private static final long serialVersionUID = 1L;
		private int index;
		private String name;

		/** For the settings reader, which then sets the fields. */
		private Key() {
		}

		public Key(int index, String name) {
			this.index = index;
			this.name = name;
		}

		public int getIndex() {
			return index;
		}

		public String getName() {
			return name;
		}

		public String toString() {
			return name;
		}
	}

	private Key key;
	private ChartDisplayColor defaultColor;

	/** For the settings reader, which then sets the fields. */
	private AdjustableChartColor() {
		super(null, null);
	}

	public AdjustableChartColor(Key key, Color screen, Color print) {
		super(screen, print);
		this.key = key;
		this.defaultColor = new ChartDisplayColor(screen, print);
	}

	public Key getKey() {
		return key;
	}

	public ChartDisplayColor getDefaultColor() {
		return defaultColor;
	}

	public void reset() {
		setScreenColor(defaultColor.getScreenColor());
		setPrintColor(defaultColor.getPrintColor());
	}
}
