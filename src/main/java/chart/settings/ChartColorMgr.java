/*
 * Builds the fourteen adjustable chart colors, each with a screen color, a print color and a key
 * of index and name, and hands them out by role. The constructor appends them in index order, so a
 * color's place in getColors equals its key index, which getLineColor depends on. It also names
 * order lines by side and type, and resetAll resets every entry.
 */
package chart.settings;

import java.awt.Color;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The color scheme of charts: background, bars, scale and alert lines and the chart line colors.
 */
public class ChartColorMgr implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Ordered by key index 0 to 13: the eight named colors, the four line colors at 8 to 11, then
	 * Secondary at 12 and Tertiary at 13.
	 */
	private final List colors = new ArrayList();
	private final AdjustableChartColor primary;
	private final AdjustableChartColor background;
	private final AdjustableChartColor upBar;
	private final AdjustableChartColor downBar;
	private final AdjustableChartColor scaleStart;
	private final AdjustableChartColor scaleTop;
	private final AdjustableChartColor scaleBottom;
	private final AdjustableChartColor alertLine;
	private final AdjustableChartColor secondary;
	private final AdjustableChartColor tertiary;
	/** Number of chart line colors, from index 8 on. */
	private static final int LINES = 4;

	private ChartColorMgr() {
		primary = add(0, "Primary", new Color(0, 0, 160), Color.BLACK);
		background = add(1, "Background", Color.WHITE, Color.WHITE);
		upBar = add(2, "Up_bar", new Color(0, 150, 0), Color.BLACK);
		downBar = add(3, "Down_bar", new Color(200, 0, 0), Color.GRAY);
		scaleStart = add(4, "Scale_start", Color.ORANGE, Color.GRAY);
		scaleTop = add(5, "Scale_top", Color.MAGENTA, Color.GRAY);
		scaleBottom = add(6, "Scale_bottom", Color.CYAN, Color.GRAY);
		alertLine = add(7, "Alert_line", Color.RED, Color.BLACK);
		// Line_1 to Line_4 sit at indices 8 to 11; the array length must stay equal to LINES, or
		// getLineColor and the Secondary and Tertiary indices stop lining up with the list.
		Color[] lines = { Color.BLUE, new Color(255, 128, 0), new Color(128, 0, 128), new Color(0, 128, 128) };
		for (int i = 0; i < lines.length; i++) {
			add(8 + i, "Line_" + (i + 1), lines[i], Color.BLACK);
		}
		secondary = add(8 + LINES, "Secondary", new Color(0, 128, 0), Color.DARK_GRAY);
		tertiary = add(9 + LINES, "Tertiary", new Color(128, 0, 128), Color.GRAY);
	}

	/**
	 * Appends to colors, so calls must come in rising index order for list positions to match key
	 * indices.
	 */
	private AdjustableChartColor add(int index, String name, Color screen, Color print) {
		AdjustableChartColor c = new AdjustableChartColor(new AdjustableChartColor.Key(index, name), screen, print);
		colors.add(c);
		return c;
	}

	public static ChartColorMgr createDefault() {
		return new ChartColorMgr();
	}

	public List getColors() {
		return colors;
	}

	public AdjustableChartColor getPrimary() {
		return primary;
	}

	public AdjustableChartColor getSecondary() {
		return secondary;
	}

	public AdjustableChartColor getTertiary() {
		return tertiary;
	}

	public AdjustableChartColor getBackground() {
		return background;
	}

	public AdjustableChartColor getUpBarColor() {
		return upBar;
	}

	public AdjustableChartColor getDownBarColor() {
		return downBar;
	}

	public AdjustableChartColor getScaleStartColor() {
		return scaleStart;
	}

	public AdjustableChartColor getScaleTopColor() {
		return scaleTop;
	}

	public AdjustableChartColor getScaleBottomColor() {
		return scaleBottom;
	}

	public AdjustableChartColor getAlertLineColor() {
		return alertLine;
	}

	/** Color a marker is shown in while it is dragged. */
	public AdjustableChartColor getDragColor() {
		return scaleStart;
	}

	/** Color of the n-th chart line, cycling through the line colors. */
	public AdjustableChartColor getLineColor(int n) {
		// Example: n = 5 gives 8 + 1 = 9, which is Line_2; n = -6 gives 8 + 2 = 10, which is
		// Line_3.
		return (AdjustableChartColor) colors.get(8 + Math.abs(n) % LINES);
	}

	/** How an order line of the side and order type is named. */
	public OrderStyle getOrderStyle(char side, String type) {
		String sideText = ji18n.Language.get(side == jclient.FixOrder.BUY ? "Buy" : "Sell");
		// A null or empty type gives only the translated side text; otherwise the type follows it
		// after a space.
		return new OrderStyle(type == null || type.length() == 0 ? sideText : sideText + " " + type);
	}

	public static class OrderStyle {
		private final String label;

		OrderStyle(String label) {
			this.label = label;
		}

		public String getLabel() {
			return label;
		}
	}

	public void resetAll() {
		for (int i = 0; i < colors.size(); i++) {
			((AdjustableChartColor) colors.get(i)).reset();
		}
	}
}
