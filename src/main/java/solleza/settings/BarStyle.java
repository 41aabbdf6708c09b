package solleza.settings;

/**
 * Drawing style of single bars: the default (by chart style), hollow or filled.
 */
public enum BarStyle {
	DEFAULT, HOLLOW, FILLED
}
