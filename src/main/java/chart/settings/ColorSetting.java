package chart.settings;

import java.awt.Color;

import javax.swing.AbstractButton;

/**
 * Keeps the color edited through a button (shown as the button's background).
 */
public class ColorSetting {
	public Color getColor(AbstractButton button) {
		return button.getBackground();
	}

	public void setColor(AbstractButton button, Color color) {
		if (color != null) {
			button.setBackground(color);
		}
	}
}
