package trader.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * Pads a cell by the given number of pixels on the left and right and draws a one-pixel line of
 * the given colour under it.
 */
public class PaddedBorder extends AbstractBorder {
	private static final long serialVersionUID = 1L;
	private final int padding;
	private final Color color;

	public PaddedBorder(int padding, Color color) {
		this.padding = padding;
		this.color = color;
	}

	public Insets getBorderInsets(Component c) {
		return new Insets(0, padding, 1, padding);
	}

	public Insets getBorderInsets(Component c, Insets insets) {
		insets.set(0, padding, 1, padding);
		return insets;
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		if (color == null)
			return;
		Color old = g.getColor();
		g.setColor(color);
		g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
		g.setColor(old);
	}
}
