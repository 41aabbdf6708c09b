package jalrotor;

import java.awt.Color;

/**
 * Shades the colour of a table cell by its level: each level darkens it a little.
 */
public class ColorUtils {

	public static Color shade(Color color, int level) {
		if (color == null || level <= 0) {
			return color;
		}
		double f = Math.max(0.5, 1.0 - 0.08 * level);
		return new Color((int) (color.getRed() * f), (int) (color.getGreen() * f), (int) (color.getBlue() * f), color.getAlpha());
	}
}
