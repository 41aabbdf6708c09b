package chart.settings;

import java.awt.Color;

/**
 * Edits a set of color pairs (screen and print color) at once.
 */
public interface ColorPairListener {
	void setFirstColor(Color color);

	void setSecondColor(Color color);

	void resetAll();

	void copyFirstToSecondAll();

	void clearAll();
}
