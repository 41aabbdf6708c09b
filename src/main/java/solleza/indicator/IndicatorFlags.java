package solleza.indicator;

/**
 * Switch of the indicator catalogue code onto old paths; keeps its plain default.
 */
public class IndicatorFlags {
	public static boolean flag;
}
