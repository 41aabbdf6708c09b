package chart.settings;

import java.awt.Color;
import java.io.Serializable;

/**
 * A chart color: one for the screen and one for printing.
 */
public class ChartDisplayColor implements Serializable {
	private static final long serialVersionUID = 1L;

	private Color screenColor;
	private Color printColor;

	/** For the settings reader, which then sets the fields. */
	ChartDisplayColor() {
	}

	public ChartDisplayColor(Color screenColor, Color printColor) {
		this.screenColor = screenColor;
		this.printColor = printColor;
	}

	public Color getScreenColor() {
		return screenColor;
	}

	public void setScreenColor(Color screenColor) {
		this.screenColor = screenColor;
	}

	public Color getPrintColor() {
		return printColor;
	}

	public void setPrintColor(Color printColor) {
		this.printColor = printColor;
	}

	/** The color to paint with. */
	public Color getColor() {
		return screenColor;
	}
}
