package solleza.settings;

/**
 * The display switches of charts.
 */
public class DisplayOptions {
	public static final DisplayOption ORDER_MARKERS = new DisplayOption(1, "Order markers");
	public static final DisplayOption TRADE_MARKERS = new DisplayOption(2, "Trade markers");
	public static final DisplayOption ALERT_MARKERS = new DisplayOption(4, "Alert markers");
	/** All switches on. */
	public static final int ALL = 7;
}
