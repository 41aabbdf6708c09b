package chart.settings;

import java.awt.Color;

/**
 * Told when the colors of a color pair editor change.
 */
public interface ColorPanelListener {
	void setColor(Color color);

	void setPrintColor(Color color);
}
